/*
 * Message with no fields of its own, always built with protocol number 101.
 */
package com.brivavan.lc2.cmd;

public class SessionClose2C extends Message {

    public SessionClose2C() {
        super(ProtocalNo.PN_2C_SESSIONCLOSE);
    }

}
