/*
 * Reads activity_mall.bin into activity_mallBean rows in datas, five ints each, after copying the
 * header's type bytes into types.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class activity_mall {
    public static activity_mallBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class activity_mallBean{
        public int ID;
        public int MoneyType;
        public int MoneyValue;
        public int Reward;
        public int Limit;
    }


    public static void load() {
        String path = Sys.defRoot+"activity_mall.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            // Each call points datas at a fresh array, so rows from an earlier load are dropped
            // from it.
            datas = new activity_mallBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                activity_mallBean row = new activity_mallBean();
                
                // Rows are 20 bytes: ID, MoneyType, MoneyValue, Reward, Limit; three rows after a
                // 1-byte header take 4+1+4+60 = 69 bytes.
                row.ID = din.readInt();
                row.MoneyType = din.readInt();
                row.MoneyValue = din.readInt();
                row.Reward = din.readInt();
                row.Limit = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
