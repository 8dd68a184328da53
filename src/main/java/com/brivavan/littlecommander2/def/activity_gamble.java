/*
 * Loads activity_gamble.bin into activity_gambleBean rows in datas, four ints per row, after
 * placing the header's type bytes in types.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class activity_gamble {
    public static activity_gambleBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class activity_gambleBean{
        public int ID;
        public int Cost;
        public int Gain;
        public int Vip;
    }


    public static void load() {
        String path = Sys.defRoot+"activity_gamble.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                // Stored bytes above 127 read back negative, e.g. 0x80 becomes -128.
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            datas = new activity_gambleBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                activity_gambleBean row = new activity_gambleBean();
                
                // Four big-endian ints make a 16-byte row, read as ID, Cost, Gain, Vip; reordering
                // these reads swaps the columns.
                row.ID = din.readInt();
                row.Cost = din.readInt();
                row.Gain = din.readInt();
                row.Vip = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
