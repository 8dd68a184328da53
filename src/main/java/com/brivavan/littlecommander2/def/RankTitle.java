/*
 * Loads RankTitle.bin into RankTitleBean rows in datas; the header's type bytes are kept in types
 * and the rows then follow in the order read below.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class RankTitle {
    public static RankTitleBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class RankTitleBean{
        public int RankLv;
        public int Military;
        public String Name;
        public int Score;
        public int Lv;
        public int LvsMax;
        public int rankIndex;
    }


    public static void load() {
        String path = Sys.defRoot+"RankTitle.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            // Zero rows yield an empty array rather than null, so callers can loop over datas
            // without a null check once load succeeds.
            datas = new RankTitleBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                RankTitleBean row = new RankTitleBean();
                
                row.RankLv = din.readInt();
                row.Military = din.readInt();
                // Name sits between Military and Score in the file; a row is six ints, 24 bytes,
                // plus the name's 2-byte length and content.
                row.Name = din.readUTF();
                row.Score = din.readInt();
                row.Lv = din.readInt();
                row.LvsMax = din.readInt();
                row.rankIndex = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
