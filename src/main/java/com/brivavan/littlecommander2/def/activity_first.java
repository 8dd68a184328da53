/*
 * Reads activity_first.bin into activity_firstBean rows in datas, each three ints; types holds the
 * header's type bytes.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class activity_first {
    public static activity_firstBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class activity_firstBean{
        public int ID;
        public int Value;
        public int Reward;
    }


    public static void load() {
        String path = Sys.defRoot+"activity_first.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            // The row count comes after the type bytes, so a header count that is off shifts this
            // read and every row after it.
            int dataLen = din.readInt();
            datas = new activity_firstBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                activity_firstBean row = new activity_firstBean();
                
                // Each row takes 12 bytes: 10 rows after a 3-byte header make 4+3+4+120 = 131
                // bytes.
                row.ID = din.readInt();
                row.Value = din.readInt();
                row.Reward = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
