/*
 * Message that also carries the sender's playerId and a secret value.
 */
package com.brivavan.lc2.cmd;

public class ClientMessage extends Message {

    public int playerId = 0;
    public int secret = 0;

    public ClientMessage(short proNo) {
        super(proNo);
    }
}
