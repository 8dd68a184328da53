/*
 * Base message: holds the protocol number given to its constructor, plus byte result codes
 * TIMEOUT, FAILED and SUCCESS.
 */
package com.brivavan.lc2.cmd;

import com.brivavan.lc2.util.SerializableBean;

public class Message extends SerializableBean {

    public static final byte TIMEOUT = -1;
    public static final byte FAILED = 0;
    public static final byte SUCCESS = 1;

    public short procotal = 0;

    public Message(short proNo) {
        this.procotal = proNo;
    }

}
