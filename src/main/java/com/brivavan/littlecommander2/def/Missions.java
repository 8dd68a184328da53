/*
 * Loads missions.bin into datas as missionsBean rows: the header's type bytes go to types, then
 * each row is read field by field in the fixed order below.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Missions {
    public static missionsBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class missionsBean{
        public int missionLevel;
        public int DropNum;
        public int missionType;
        public int missionSum;
        /**
         * Drop and Rate always hold two entries after load, filled as interleaved pairs: Drop[0],
         * Rate[0], Drop[1], Rate[1].
         */
        public String[] Drop;
        public int[] Rate;
        public int condition1;
        public int condition2;
        public int condition3;
    }


    public static void load() {
        String path = Sys.defRoot+"missions.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            datas = new missionsBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                missionsBean row = new missionsBean();
                
                row.missionLevel = din.readInt();
                // DropNum is stored as read; the loader reads exactly two drop pairs whatever its
                // value.
                row.DropNum = din.readInt();
                row.missionType = din.readInt();
                row.missionSum = din.readInt();
                row.Drop = new String[2];
        		row.Rate = new int[2];
        		// readUTF expects a 2-byte unsigned length then modified UTF-8 bytes, so an empty
        		// string costs 2 bytes; a row is 36 bytes of ints plus two such strings.
        		row.Drop[0] = din.readUTF();
        		row.Rate[0] = din.readInt();
        		row.Drop[1] = din.readUTF();
        		row.Rate[1] = din.readInt();
                row.condition1 = din.readInt();
                row.condition2 = din.readInt();
                row.condition3 = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
