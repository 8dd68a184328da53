/*
 * Loads enemy definitions from enemys.bin under Sys.defRoot into datas and types, which stay null
 * until load succeeds. The file holds an int count and that many bytes for types, then an int row
 * count. Each row holds ints, five UTF strings, a float and two single bytes, read in field order.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Enemys
{
  public static void load()
  {
    String path = Sys.defRoot + "enemys.bin";
    try
    {
      DataInputStream din = Tool.getDataInputStream(path);
      int len = din.readInt();
      types = new int[len];
      for (int i = 0; i < types.length; i++) {
        types[i] = din.readByte();
      }
      int dataLen = din.readInt();
      datas = new EnemysBean[dataLen];
      for (int i = 0; i < dataLen; i++)
      {
        EnemysBean row = new EnemysBean();
        row.ID = din.readInt();
        row.name = din.readUTF();
        row.descript = din.readUTF();
        row.animR = din.readUTF();
        row.animG = din.readUTF();
        row.animB = din.readUTF();
        // life is read as one byte, not an int, and must match the file's width.
        row.life = din.readByte();
        row.hp = din.readInt();
        row.speed = din.readFloat();
        row.money = din.readInt();
        row.walkType = din.readInt();
        row.score = din.readInt();
        // TowerCommander reads this value to choose its bonus: 0 for soldier, 1 for tank and 2 for
        // plane.
        row.enemyType = din.readByte();
        datas[i] = row;
      }
      din.close();
    }
    catch (Exception e)
    {
      // An error leaves datas partly filled, with null entries after the last row that was read.
      e.printStackTrace();
    }
  }

  public static class EnemysBean
  {
    public int ID;
    public String name;
    public String descript;
    public String animR;
    public String animG;
    public String animB;
    public byte life;
    public int hp;
    public float speed;
    public int money;
    public int walkType;
    public int score;
    public byte enemyType;
  }

  public static EnemysBean[] datas = null;
  public static int[] types = null;
  public static final int BYTE = 0;
  public static final int SHORT = 1;
  public static final int INT = 2;
  public static final int STRING = 3;
}
