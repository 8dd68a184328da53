/*
 * Reads ServerInfo.bin into ServerInfoBean rows in datas, each an int id followed by three
 * strings; the header's type bytes land in types first.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class ServerInfo {
    public static ServerInfoBean[] datas;
    public static int[] types;
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;


    public static class ServerInfoBean{
        public int id;
        
        public String tw;
        public String zh;
        public String en;
        
    }


    public static void load() {
        String path = Sys.defRoot+"ServerInfo.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            int len = din.readInt();
            types = new int[len];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int dataLen = din.readInt();
            datas = new ServerInfoBean[dataLen];
            for (int i = 0; i < dataLen; i++) {
                ServerInfoBean row = new ServerInfoBean();
                
                row.id = din.readInt();
                
                // The file stores zh before tw, the reverse of the field declarations, so swapping
                // these two reads would swap the two strings in every row.
                row.zh = din.readUTF();
                row.tw = din.readUTF();
                row.en = din.readUTF();
                
                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
