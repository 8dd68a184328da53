/*
 * Loads activity.bin into activityBean rows in datas, storing the header's type bytes in types
 * before reading rows in the fixed order below.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class activity {
    public static activityBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class activityBean{
        public int ActivityId;
        public String ActivityName;
        public int Repeat;
        public int Type;
        /**
         * Start is kept as the raw string from the file; no parsing or checking happens in load.
         */
        public String Start;
        public int Duration;
        public int Open;
    }


    public static void load() {
        String path = Sys.defRoot+"activity.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            datas = new activityBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                activityBean row = new activityBean();
                
                row.ActivityId = din.readInt();
                row.ActivityName = din.readUTF();
                row.Repeat = din.readInt();
                row.Type = din.readInt();
                // Row layout is int, string, int, int, string, int, int: 20 bytes of ints plus two
                // length-prefixed strings.
                row.Start = din.readUTF();
                row.Duration = din.readInt();
                row.Open = din.readInt();
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
