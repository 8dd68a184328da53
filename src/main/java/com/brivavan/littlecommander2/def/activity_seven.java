/*
 * Reads activity_seven.bin into activity_sevenBean rows in datas, each an ID and a Reward int;
 * types holds the header's type bytes.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class activity_seven {
    public static activity_sevenBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class activity_sevenBean{
        public int ID;
        public int Reward;
    }


    public static void load() {
        String path = Sys.defRoot+"activity_seven.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            // The header is read in order: type count, that many bytes, then the row count, so
            // rows start at byte 8 plus the type count.
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            datas = new activity_sevenBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                activity_sevenBean row = new activity_sevenBean();
                
                // Rows are 8 bytes; seven rows after a 2-byte header take 4+2+4+56 = 66 bytes.
                row.ID = din.readInt();
                row.Reward = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
