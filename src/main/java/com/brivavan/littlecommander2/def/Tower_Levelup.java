/*
 * Reads tower_levelup.bin into tower_levelupBean rows in datas, each an int ID, a string Name and
 * eleven more ints; the header's type bytes go into types first.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Tower_Levelup {
    public static tower_levelupBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class tower_levelupBean{
        public int ID;
        public String Name;
        public int Level;
        public int BassTech;
        /**
         * Materials come as ID and Coe pairs, 0 then 1, followed by the blueprint pair, matching
         * the read order below.
         */
        public int Material0ID;
        public int Material0Coe;
        public int Material1ID;
        public int Material1Coe;
        public int BlueprintID;
        public int BlueprintidCoe;
        public int Currency;
        public int Price;
        public int time;
    }


    public static void load() {
        String path = Sys.defRoot+"tower_levelup.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            // The header count decides how many single bytes follow before the row count, so it
            // must be read first to find where rows start.
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            datas = new tower_levelupBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                tower_levelupBean row = new tower_levelupBean();
                
                row.ID = din.readInt();
                // A row is 12 ints, 48 bytes, plus Name's 2-byte length and content; a 6-byte name
                // gives 56 bytes.
                row.Name = din.readUTF();
                row.Level = din.readInt();
                row.BassTech = din.readInt();
                row.Material0ID = din.readInt();
                row.Material0Coe = din.readInt();
                row.Material1ID = din.readInt();
                row.Material1Coe = din.readInt();
                row.BlueprintID = din.readInt();
                row.BlueprintidCoe = din.readInt();
                row.Currency = din.readInt();
                row.Price = din.readInt();
                row.time = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
