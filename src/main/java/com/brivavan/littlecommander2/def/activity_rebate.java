/*
 * Loads activity_rebate.bin into activity_rebateBean rows in datas, three ints per row; types
 * first receives the header's type bytes.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class activity_rebate {
    public static activity_rebateBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class activity_rebateBean{
        public int ID;
        public int Value;
        public int Reward;
    }


    public static void load() {
        String path = Sys.defRoot+"activity_rebate.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            // A row count of zero gives an empty array; a negative one throws before assignment,
            // leaving datas as before.
            datas = new activity_rebateBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                activity_rebateBean row = new activity_rebateBean();
                
                // Each row is ID, Value, Reward, 12 bytes; two rows after a 2-byte header take
                // 4+2+4+24 = 34 bytes.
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
