/*
 * Fills the static datas array from Medals.bin, one MedalsBean per row, after first reading a
 * header of type bytes into types; load must run before datas is read, and datas stays null until
 * then.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Medals {
    public static MedalsBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class MedalsBean{
        public int medalID;
        public int medalTitleID;
        public int medalDesID;
    }


    public static void load() {
        String path = Sys.defRoot+"Medals.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                // readByte is signed, so a stored 0xFF lands here as -1.
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            datas = new MedalsBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                MedalsBean row = new MedalsBean();
                
                // Each row is three big-endian ints, 12 bytes: two rows after a 3-byte header make
                // 4+3+4+24 = 35 bytes.
                row.medalID = din.readInt();
                row.medalTitleID = din.readInt();
                row.medalDesID = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
