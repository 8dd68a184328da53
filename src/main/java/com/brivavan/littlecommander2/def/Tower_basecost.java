/*
 * Loads tower_basecost.bin into Tower_basecostBean rows in datas; types gets the header's type
 * bytes, then every row is seven big-endian ints.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Tower_basecost {
    public static Tower_basecostBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class Tower_basecostBean{
        public int ID;
        public int Level;
        public int BlueprintNum;
        public int Material0Num;
        public int Material1Num;
        public int Money;
        public int TimeMin;
    }


    public static void load() {
        String path = Sys.defRoot+"tower_basecost.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            // A negative count throws here before assignment, so types keeps its old value and the
            // catch below reports it.
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            datas = new Tower_basecostBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                Tower_basecostBean row = new Tower_basecostBean();
                
                // Rows are fixed-size, 28 bytes each: with a 2-byte header, three rows take
                // 4+2+4+84 = 94 bytes.
                row.ID = din.readInt();
                row.Level = din.readInt();
                row.BlueprintNum = din.readInt();
                row.Material0Num = din.readInt();
                row.Material1Num = din.readInt();
                row.Money = din.readInt();
                row.TimeMin = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
