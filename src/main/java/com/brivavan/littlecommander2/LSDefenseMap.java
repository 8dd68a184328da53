/*
 * Loads a tower-defense level map from a binary stream and keeps the data the rest of the game
 * reads: square cell images cut from path images, a per-layer tile grid, a passability grid and
 * three arrays of breakable blocks. paint draws a fixed stack each frame: background, path tiles,
 * a pulsing highlight, towers, blocks, enemies and overlays, with extra layers chosen by the
 * manager's pause and state flags. clear releases images and sets cleared, and reload rebuilds
 * them from the kept image names and tile numbers. The other methods rebuild the right half of the
 * map as a mirror of the left half, rescan passability, scatter or fit obstacle blocks, and
 * reshape path edges. The obstacle methods depend on the frame groups and footprints that
 * initCaleSceneBlock builds, and that method runs during the first loadBaseMap.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.IntArray;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.BlankMap;
import com.brivavan.engine.map.perspective.MapTile;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.BaseEnemyBuild;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.enemy.PathArrowManager;
import com.brivavan.littlecommander2.map.MapBeanLoader;
import com.brivavan.littlecommander2.tower.BaseTurret;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Tile map for one defense level. It keeps a typed reference to its manager, and uses the static
 * LSDefenseMapManager.instance when drawing towers and enemies.
 */
public class LSDefenseMap extends BlankMap {

    /**
     * Four frames of action 19 in the Effects sprite. tile0 and tile1 draw the build grid and
     * tile2 and tile3 draw the highlight. A null tile0 is the signal that the static sprites still
     * have to be loaded.
     */
    public Frame tile0, tile1, tile2, tile3;
    /**
     * Owns the four tile frames. clearStaticSprites clears it and sets it to null together with
     * the frames.
     */
    private Playerr misc;
    private Image bg;
    /**
     * Set from the digit found in an image name, 0 to 3. It chooses the path image, the background
     * image and the Scene sprite set. When a name has no such digit, it keeps its earlier value.
     */
    private int bgIndex;
    /**
     * Every breakable block in creation order. It holds the loaded blocks, the random fill and the
     * build plots, and combineAllBlock turns it into mapSprite.
     */
    public Vector<CrackableBlock> crackSprList = new Vector<CrackableBlock>();

    public LSDefenseMapManager lsmm;
    public PathArrowManager pathManager;
    public Image[] mapImg;// 数组类型因为是多地图imp构成
    /**
     * Cells cut from mapImg in row-major order, one image after another. A MapTile's no is its
     * index here, so tile numbers from the stream, from the mirror methods and from
     * revisePathBlock must all fall below the cell count.
     */
    Image[] imgCell;

    /**
     * Stepped once in each drawLayer0 call. Its value becomes the alpha of the highlight frame, so
     * the highlight changes opacity from frame to frame.
     */
    private CycleNumF tileAhpha = new CycleNumF(true, true, 0, 0, 1, 0.03f);
    /**
     * Tile coordinates of the highlight, given by setLightLine. Both are -1 until the first call.
     */
    private int llX = -1, llY = -1;

    /**
     * Uses the typed manager for level, game type, state and bullet drawing, and gives the same
     * manager to the path arrow manager.
     */
    public LSDefenseMap(LSDefenseMapManager norm) {
        super(norm);
        lsmm = norm;
        pathManager = new PathArrowManager(lsmm);
    }

    /**
     * Passes the map name, birth position and script flags to the base class, then stores the
     * manager the same way as the short constructor.
     */
    public LSDefenseMap(LSDefenseMapManager norm, String mapName, int bornX,
                        int bornY, boolean movieMode, boolean executeAutoScript, int pIndex) {
        super(norm, mapName, bornX, bornY, movieMode, executeAutoScript, pIndex);
        lsmm = norm;
        pathManager = new PathArrowManager(lsmm);
    }

    /**
     * Loads the effects sprite and the background for the current bgIndex, then builds the
     * obstacle frame groups. bgIndex must already be set, because it picks both the background
     * file and the Scene set.
     */
    private void initStaticSprites() {
        misc = new Playerr(Sys.spriteRoot + "Effects", true, true);
        tile0 = misc.getAction(19).getFrame(9);
        tile1 = misc.getAction(19).getFrame(6);
        tile2 = misc.getAction(19).getFrame(7);
        tile3 = misc.getAction(19).getFrame(8);
        bg = Tool.getImage(Sys.imgRoot + "bg" + bgIndex + ".png");
        initCaleSceneBlock();


    }

    /**
     * Leaves tile0 null, so the next loadBaseMap or reload calls initStaticSprites again.
     */
    private void clearStaticSprites() {
        if (misc != null) {
            misc.clear();
            misc = null;
            tile0 = tile1 = tile2 = tile3 = null;
        }
        if (bg != null) {
            bg.recycle();
            bg = null;
        }

    }

    /**
     * Reads the level in a strict order: image names, map place, tile size, grid size and layer
     * count, tile numbers, rotations, pass bytes, an optional enemy list and three block lists.
     * Every field is read even when it is then ignored, and the reads must match the writer
     * exactly, or all later values shift.
     */
    public void loadBaseMap(DataInputStream din) throws IOException {
        int size = din.readByte();
        imgName = new String[size];
        int i, j;
        for (i = 0; i < imgName.length; i++) {
            imgName[i] = din.readUTF();
        }
        mapPlace = din.readUTF();

        int tileW = din.readInt();
        int tileH = din.readInt();
        PMap.tileWH = tileW;
        PMap.tileWH = tileH;

        mapImg = new Image[imgName.length];

        int[] endIndex = new int[imgName.length];

        int total = 0;

        //路面图获取
        for (i = 0; i < mapImg.length; i++) {
            // Takes the first of the digits 0 to 3 that appears in the name. For example, "m2"
            // gives bgIndex 2 and loads path2.png. The name only selects the digit; the image file
            // is always pathN.png.
            if (imgName[i].contains("0")) bgIndex = 0;
            else if (imgName[i].contains("1")) bgIndex = 1;
            else if (imgName[i].contains("2")) bgIndex = 2;
            else if (imgName[i].contains("3")) bgIndex = 3;

            String patName = "path" + bgIndex + ".png";
            mapImg[i] = Tool.getImage(Sys.imgRoot + patName);
            // Runs once, on the first image, because bgIndex is known only at this point.
            if (tile0 == null) initStaticSprites();
            // Counts whole cells only. For example, a 256x128 image with 32-pixel tiles gives 8*4
            // = 32 cells, and any leftover pixels at the edge are ignored.
            int tileSum = mapImg[i].getWidth() / tileW * (mapImg[i].getHeight() / tileH);

            total += tileSum;
            // Running end index per image. Images with 32 and 16 cells give {32, 48}, so the
            // second image owns cells 32 to 47.
            endIndex[i] = total;
        }

        // 地图格读取
        String logicTileName = lsmm.level + "";
        if (lsmm.level < 10)
            logicTileName = "0" + logicTileName;

        // 加载地图块
        tileXSum = din.readInt();
        tileYSum = din.readInt();
        tileLayer = din.readByte();

        // 尺寸确定
        mapRealWidth = tileWH * tileXSum;
        mapRealHeight = tileWH * tileYSum;
        Gdx.app.debug("lc2", "mapRealWidth=" + mapRealWidth);
        viewWidth = Global.scrWidth;
        viewHeight = Global.scrHeight;
        // The grid is indexed [layer][y][x], but the stream below stores each layer with x in the
        // outer loop and y in the inner loop.
        mapArray = new MapTile[tileLayer][tileYSum][tileXSum];
        imgCell = new Image[total];
        for (int g = 0; g < endIndex.length; g++) {
            int imgWidth = mapImg[g].getWidth() / tileWH;
            int start = 0;
            if (g == 0) {
                start = 0;
            } else {
                start = endIndex[g - 1];
            }
            for (j = start; j < endIndex[g]; j++) {
                // Places each cell row by row inside its own image. With imgWidth 8 and tile 32,
                // local cell 10 is column 2, row 1, which cuts at (64, 32).
                int tilex = (j - start) % imgWidth * tileWH;
                int tiley = (j - start) / imgWidth * tileWH;
                imgCell[j] = Image.createImage(mapImg[g], tilex, tiley, tileWH,
                        tileWH, 0);
            }
        }

        for (int k = 0; k < tileLayer; k++) {
            for (i = 0; i < tileXSum; i++) {
                for (j = 0; j < tileYSum; j++) {
                    int no = din.readInt();
                    // A negative number leaves the cell null, which means no path tile on that
                    // layer.
                    if (no >= 0) {

                        mapArray[k][j][i] = new MapTile(imgCell[no], no);
                    }

                }
            }
        }
        for (int k = 0; k < tileLayer; k++) {
            for (i = 0; i < tileXSum; i++) {
                for (j = 0; j < tileYSum; j++) {
                    // A rotation byte is read for every cell, empty ones too, so the stream stays
                    // aligned.
                    byte rotate = din.readByte();
                    if (mapArray[k][j][i] != null)
                        mapArray[k][j][i].setRotate(rotate);

                }
            }
        }
        // pass is indexed [y][x]. Cells with 0 are the ones drawTiles shows as buildable and the
        // ones the obstacle fillers treat as free.
        pass = new byte[tileYSum][tileXSum];
        for (i = 0; i < tileXSum; i++) {
            for (j = 0; j < tileYSum; j++) {
                pass[j][i] = din.readByte();
            }
        }
        //--------------
        if (din.readBoolean()) {
            // Each enemy entry is three ints: id, tile x and tile y. They are handed to the script
            // library with 0 as the third argument.
            int size2 = din.readInt();
            for (i = 0; i < size2; i++) {
                int id = din.readInt();
                int xTile = din.readInt();
                int yTile = din.readInt();
                ScFuncLib.loadEnemy(mm, id, 0, xTile, yTile);
            }
        }
        //-------------- 加载下拦截物
        crackSprList.clear();
        // Emptied first, because the three lists below append to it. Each record holds an
        // animation number, a location string, position and size, tile counts, crackProp and
        // crackValue as ints, and hurtValue and depth as shorts.
        int annaSum = din.readInt();//有多少可破坏的物件
        mapSprite_bottom = new Block[annaSum];
        for (i = 0; i < annaSum; i++) {
            int aniNo = din.readInt();
            String location = din.readUTF();
            CrackableBlock sprite = new CrackableBlock(this);
            sprite.setAni(location, aniNo);
            sprite.id = i;
            sprite.x = din.readInt();
            sprite.y = din.readInt();
            sprite.width = din.readInt();
            sprite.height = din.readInt();
            sprite.tileXSum = din.readInt();
            sprite.tileYSum = din.readInt();
            sprite.crackProp = din.readInt();
            sprite.crackValue = din.readInt();
            sprite.hurtValue = din.readShort();
            sprite.depth = din.readShort();
            // The crackProp read from the stream is replaced by 1, so the check below passes and
            // every loaded block joins crackSprList.
            sprite.crackProp = 1;
            sprite.initProperties();
            mapSprite_bottom[i] = sprite;
            if (sprite.crackProp != 0) {
                crackSprList.add(sprite);
            }
        }
        //加载地图
        annaSum = din.readInt();//有多少可破坏的物件
        // The middle list has the same record layout. Ids restart at 0 for each of the three
        // lists.
        mapSprite = new Block[annaSum];
        for (i = 0; i < annaSum; i++) {
            int aniNo = din.readInt();
            String location = din.readUTF();
            CrackableBlock sprite = new CrackableBlock(this);
            sprite.setAni(location, aniNo);
            sprite.id = i;
            sprite.x = din.readInt();
            sprite.y = din.readInt();
            sprite.width = din.readInt();
            sprite.height = din.readInt();
            sprite.tileXSum = din.readInt();
            sprite.tileYSum = din.readInt();
            sprite.crackProp = din.readInt();
            sprite.crackValue = din.readInt();
            sprite.hurtValue = din.readShort();
            sprite.depth = din.readShort();
            sprite.crackProp = 1;
            sprite.initProperties();

            mapSprite[i] = sprite;
            if (sprite.crackProp != 0) {
                crackSprList.add(sprite);
            }
        }
        //加载上拦截物
        annaSum = din.readInt();//有多少可破坏的物件
        // Top layer blocks use the same record layout as the two lists above.
        mapSprite_top = new Block[annaSum];
        for (i = 0; i < annaSum; i++) {
            int aniNo = din.readInt();
            String location = din.readUTF();
            CrackableBlock sprite = new CrackableBlock(this);
            sprite.setAni(location, aniNo);
            sprite.id = i;
            sprite.x = din.readInt();
            sprite.y = din.readInt();
            sprite.width = din.readInt();
            sprite.height = din.readInt();
            sprite.tileXSum = din.readInt();
            sprite.tileYSum = din.readInt();
            sprite.crackProp = din.readInt();
            sprite.crackValue = din.readInt();
            sprite.hurtValue = din.readShort();
            sprite.depth = din.readShort();
            sprite.crackProp = 1;
            sprite.initProperties();
            mapSprite_top[i] = sprite;
            if (sprite.crackProp != 0) {
                crackSprList.add(sprite);
            }
        }
    }

    /**
     * Two separate passes, so every turret's first base layer is drawn before any turret's second
     * one, and neighbouring turrets cannot cover each other's lower parts. Subtracting viewX and
     * viewY turns map offsets into screen offsets.
     */
    private void drawTowerBeforeBody(Graphics g, float offx, float offy) {
        LSDefenseMapManager mm = LSDefenseMapManager.instance;
        for (Iterator<BaseTurret> it = mm.turrets.iterator(); it.hasNext(); ) {
            BaseTurret turret = it.next();
            turret.drawBeforeBody0(g, offx - viewX, offy - viewY);
        }
        for (Iterator<BaseTurret> it = mm.turrets.iterator(); it.hasNext(); ) {
            BaseTurret turret = it.next();
            turret.drawBeforeBody1(g, offx - viewX, offy - viewY);
        }
    }

    /**
     * First draws the upper layer of each turret the manager holds. Then it draws a second upper
     * layer for turrets linked into roleList, after all sprites.
     */
    private void drawTowerAfterBody(Graphics g, float offx, float offy) {
        LSDefenseMapManager mm = LSDefenseMapManager.instance;
        for (Iterator<BaseTurret> it = mm.turrets.iterator(); it.hasNext(); ) {
            BaseTurret turret = it.next();
            turret.drawAfterBody(g, offx - viewX, offy - viewY);
        }
        for (Role link = roleList.start; link != null; link = link.next) {
            if (link instanceof BaseTurret) {
                ((BaseTurret) link).drawAfterBody1(g, offx - viewX, offy - viewY);
            }
        }
    }

    /**
     * Draws the upper part of each breakable block after the role sprites, so the tops cover units
     * that pass behind them.
     */
    private void drawCrackableBlockAfterBody(Graphics g, float offx, float offy) {

        for (Iterator<CrackableBlock> it = crackSprList.iterator(); it
                .hasNext(); ) {
            CrackableBlock turret = it.next();
            turret.drawAfterBody(g, offx - viewX, offy - viewY);
        }
    }

    /**
     * Draws a checkerboard over every cell whose pass value is 0. Cells two or more steps from the
     * map edge use tile0 at full opacity. The outer ring of two cells uses tile1 with alpha 0.25
     * or 0.4. For example, with a 20x12 grid, the inner cells are columns 2 to 17 and rows 2 to 9.
     */
    private void drawTiles(Graphics g, float offx, float offy) {
        boolean drawColor = false;
        for (int i = 0; i < tileXSum; i++) {
            for (int j = 0; j < tileYSum; j++) {
                drawColor = false;
                // In game types other than 0, inner free cells in the right half, column
                // tileXSum/2 and beyond, use tile1 with the faint 0.1 or 0.2 checker alpha instead
                // of tile0.
                if (lsmm.gameType != 0) {
                    int X = tileXSum / 2;
                    if (i >= X) {
                        if (pass[j][i] == 0) {
                            drawColor = true;
                        }
                    }
                }

                // The alpha alternates with the parity of (i + j), so neighbouring cells differ.
                if (pass[j][i] == 0) {
                    if (i > 1 && i < tileXSum - 2 && j > 1
                            && j < tileYSum - 2) {
                        if ((i + j) % 2 == 0) {
                            g.setColor(1, 1, 1, 0.1f);
                        } else {
                            g.setColor(1, 1, 1, 0.2f);
                        }
                        if (drawColor) {
                            tile1.paintFrame(g, PMap.tileWH * i + PMap.tileWH * 0.5f,
                                    PMap.tileWH * j + PMap.tileWH * 0.5f);
                        } else {
                            g.setColor(1, 1, 1, 1);
                            tile0.paintFrame(g, PMap.tileWH * i + PMap.tileWH * 0.5f,
                                    PMap.tileWH * j + PMap.tileWH * 0.5f);
                        }
                    } else {
                        if ((i + j) % 2 == 0) {
                            g.setColor(1, 1, 1, 0.25f);
                        } else {
                            g.setColor(1, 1, 1, 0.4f);
                        }
                        tile1.paintFrame(g, PMap.tileWH * i + PMap.tileWH * 0.5f,
                                PMap.tileWH * j + PMap.tileWH * 0.5f);
                    }
                }
            }
        }
        // Restores an opaque colour so the drawing that follows is not tinted.
        g.setColor(1, 1, 1, 1);
    }

    /**
     * Draws only enemies whose isPlane returns true, in the manager's list order.
     */
    public void drawPlane(Graphics g, float offx, float offy) {
        LSDefenseMapManager mm = LSDefenseMapManager.instance;
        // 敌人
        for (Iterator<BaseEnemy> it = mm.enemies.iterator(); it.hasNext(); ) {
            BaseEnemy enemy = it.next();
            if (enemy.isPlane()) {
                enemy.drawPlane(g, offx - viewX, offy - viewY);
            }
        }
    }

    /**
     * Repeats bg from (0, 0) in steps of its own size until the map's pixel size is covered, then
     * draws every non-null cell of every layer. Layer 0 is drawn first, so higher layers cover it.
     */
    @Override
    public void drawNormalTile(Graphics g, float offx, float offy) {
        // 背景
        for (int i = 0; i < mapRealWidth; i += bg.getWidth()) {
            for (int j = 0; j < mapRealHeight; j += bg.getHeight()) {
                g.drawImage(bg, i, j, 20);
            }
        }
        //对于tiled map，重新定义此方法
        for (int l = 0; l < tileLayer; l++) {
            for (int i = 0; i < tileYSum; i++) {
                int y = i;
                for (int j = 0; j < tileXSum; j++) {
                    int x = j;
                    if (mapArray[l][y][x] != null) {
                        mapArray[l][y][x].drawCell(g, x * tileWH + offx, y * tileWH + offy);
                    }
                }
            }
        }

    }

    /**
     * The mines are drawn before the alpha is changed, so only the highlight pulses. The highlight
     * is drawn only when area is 1 or 2 and color matches one of two fixed values: the first draws
     * tile2 and the second draws tile3.
     */
    public void drawLayer0(Graphics g, float offx, float offy) {
        tileAhpha.step();
        lsmm.bulletRender.drawMine(g, offx, offy);
        g.setAlpha(tileAhpha.value);
        // Area 1 centres the frame on one cell. With tile 40 and llX 3, the centre x is 3*40 + 20
        // = 140.
        if (area == 1) {
            if (color == -2006463232) {
                tile2.paintFrame(g, llX * PMap.tileWH + PMap.tileWH * 0.5f,
                        llY * PMap.tileWH + PMap.tileWH * 0.5f);
            } else if (color == -1996554240) {
                tile3.paintFrame(g, llX * PMap.tileWH + PMap.tileWH * 0.5f,
                        llY * PMap.tileWH + PMap.tileWH * 0.5f);
            }

        } else if (area == 2) {
            // Area 2 puts the frame at the corner shared by the 2x2 cells that start at (llX,
            // llY). With tile 40 and llX 3, x is 160.
            if (color == -2006463232) {
                tile2.paintFrame(g, llX * PMap.tileWH + PMap.tileWH,
                        llY * PMap.tileWH + PMap.tileWH, 0, false, 2, 2);
            } else if (color == -1996554240) {
                tile3.paintFrame(g, llX * PMap.tileWH + PMap.tileWH,
                        llY * PMap.tileWH + PMap.tileWH, 0, false, 2, 2);
            }

        }
        // Restores full opacity for everything drawn after the highlight.
        g.setAlpha(1);
    }

    /**
     * Draws nothing. paint calls it straight after drawLayer0.
     */
    public void drawLayer1(Graphics g, float offx, float offy) {

    }

    /**
     * 1 marks one cell and 2 marks a 2x2 block. Any other value shows no highlight.
     */
    private int area;
    private int color;

    /**
     * Only stores the values. The next drawLayer0 call draws them.
     */
    public void setLightLine(int tileX, int tileY, int area, int color) {
        this.llX = tileX;
        this.llY = tileY;
        this.area = area;
        this.color = color;
    }

    /**
     * Draws the block at the offsets passed in. The first role of the list is read but not used
     * for the drawing.
     */
    public void paintBlock(Block mapBlock, Graphics g, float offx, float offy) {
        Role start = roleList.start;
        mapBlock.paint(g, offx, offy);

    }

    /**
     * Draws from back to front. Ground layers take the raw offsets, while sprite layers take
     * offsets minus the viewport.
     */
    @Override
    public void paint(Graphics g, float offx, float offy, boolean withNpc) {
        g.setRenderColor(bgColor);
        g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
        g.setRenderColor(0xffffffff);
        // The true call draws the background part that sits behind the map. The false call at the
        // end draws the part that sits over it.
        drawBg(g, true);
        // 底图
        drawNormalTile(g, offx, offy);
        // The highlight sits above the ground tiles but below the build tile and the towers.
        drawLayer0(g, offx, offy);
        drawLayer1(g, offx, offy);

        // 点击时建Tower
        lsmm.drawBuildTile(g);

        // 所有Tower的Body0
        drawTowerBeforeBody(g, offx, offy);
        // 草等小精灵
        if (needSortBottomSpr) {
            // The bottom and top block arrays are re-sorted only when flagged, which saves a sort
            // each frame.
            sort(mapSprite_bottom);
            needSortBottomSpr = false;
        }
        if (needSortTopSpr) {
            sort(mapSprite_top);
            needSortTopSpr = false;
        }
        drawSprites(mapSprite_bottom, g, offx - viewX, offy - viewY, false);
        // Path arrows show while the game is paused or in state 5.
        if (lsmm.isPaused || lsmm.state == 5) {
            pathManager.drawArrows(g, offx - viewX, offy - viewY);
        }

        // The build grid shows while paused, in states 1, 2 or 5, or when Statics.showTile is set.
        if (Statics.showTile || lsmm.isPaused
                || lsmm.state == 1
                || lsmm.state == 2
                || lsmm.state == 5) {
            drawTiles(g, offx - viewX, offy - viewY);
        }

        // Set each frame before the middle layer is drawn together with roleList, so that layer
        // and the roles are treated as needing a sort.
        needSortSpr = true;
        // 敌人，子弹
        drawSprites(roleList, mapSprite, g, offx - viewX, offy - viewY, withNpc);
        // 所有Tower的Body1
        drawTowerAfterBody(g, offx, offy);
        // 可破坏障碍物的上层绘制
        drawCrackableBlockAfterBody(g, offx, offy);
        // Top blocks come after the enemies, towers and block tops, so they cover everything else
        // on the map.
        drawSprites(mapSprite_top, g, offx - viewX, offy - viewY, true);
        drawBg(g, false);
    }

    /**
     * Works only after clear has set cleared. It reloads the path images chosen from imgName the
     * same way loadBaseMap does, and cuts the cells in the same order, so each MapTile's stored no
     * still names the right cell. It then reloads blocks and roles, adjusts the viewport and
     * clears the flag.
     */
    public void reload() {
        if (cleared) {
            Gdx.app.debug("lc2", "=================map reload=================");
            int i;
            Image[] mapImg = new Image[imgName.length];
            for (i = 0; i < mapImg.length; i++) {
                if (imgName[i].contains("0")) bgIndex = 0;
                else if (imgName[i].contains("1")) bgIndex = 1;
                else if (imgName[i].contains("2")) bgIndex = 2;
                else if (imgName[i].contains("3")) bgIndex = 3;
                mapImg[i] = Tool.getImage(Sys.imgRoot + "path" + bgIndex + ".png");
                if (tile0 == null) initStaticSprites();
            }
            this.mapImg = mapImg;
            int[] endIndex = new int[imgName.length];
            int total = 0;
            for (i = 0; i < mapImg.length; i++) {

                int tileSum = mapImg[i].getWidth() / getCellWidth() * (mapImg[i].getHeight() / getCellHeight());

                // Running totals as in loadBaseMap. Counts of 32 and 16 give {32, 48}.
                endIndex[i] = i == 0 ? tileSum : endIndex[i - 1] + tileSum;
                total += tileSum;
            }

            Image[] imgCell = new Image[total];
            for (int g = 0; g < endIndex.length; g++) {
                int imgWidth = mapImg[g].getWidth() / tileWH;
                int start = 0;
                if (g == 0) {
                    start = 0;
                } else {
                    start = endIndex[g - 1];
                }
                for (int j = start; j < endIndex[g]; j++) {
                    int tilex = (j - start) % imgWidth * tileWH;
                    int tiley = (j - start) / imgWidth * tileWH;
                    imgCell[j] = Image.createImage(mapImg[g], tilex, tiley, tileWH,
                            tileWH, 0);
                }
            }
            // 重新分配
            for (int l = 0; l < mapArray.length; l++) {
                // Only the cell image is replaced. The layout and tile numbers in mapArray stay as
                // they were loaded or edited.
                for (i = 0; i < mapArray[l].length; i++) {
                    for (int j = 0; j < mapArray[l][i].length; j++) {
                        if (mapArray[l][i][j] != null && mapArray[l][i][j].no >= 0) {
                            ((MapTile) mapArray[l][i][j]).img = imgCell[mapArray[l][i][j].no];
                        }
                    }
                }
            }
            // The field keeps a copy of the array. Nulling the local array afterwards leaves the
            // field's references untouched.
            this.imgCell = imgCell.clone();
            for (i = 0; i < imgCell.length; i++) {
                imgCell[i] = null;
            }
            String logicTileName = lsmm.level + "";
            if (lsmm.level < 10)
                logicTileName = "0" + logicTileName;

            // Each entry of the three block arrays is cast to CrackableBlock before reload.
            for (i = 0; i < mapSprite_bottom.length; i++) {
                CrackableBlock s = (CrackableBlock) mapSprite_bottom[i];
                s.reload();
            }
            for (i = 0; i < mapSprite.length; i++) {
                CrackableBlock s = (CrackableBlock) mapSprite[i];
                s.reload();
            }
            for (i = 0; i < mapSprite_top.length; i++) {
                CrackableBlock s = (CrackableBlock) mapSprite_top[i];
                s.reload();
            }
            for (Role r = roleList.start; r != null; r = r.next) {
                r.reload();
            }
            adjustViewPort();
            cleared = false;
        }
    }

    /**
     * Releases the path images, every cell image held by a MapTile, the blocks, layers and roles,
     * and the static sprites, then sets cleared. imgName and the tile numbers are kept, so reload
     * can rebuild everything.
     */
    public void clear() {
        Gdx.app.debug("lc2", "=========================================TDMap.clear()");
        if (mapImg != null) {
            for (int i = 0; i < mapImg.length; i++) {
                mapImg[i].recycle();
                mapImg[i] = null;
            }
            mapImg = null;
        }
        pathManager.clear();
        if (mapArray != null) {
            for (int l = 0; l < mapArray.length; l++) {
                for (int i = 0; i < mapArray[l].length; i++) {
                    for (int j = 0; j < mapArray[l][i].length; j++) {
                        if (mapArray[l][i][j] != null
                                && ((MapTile) mapArray[l][i][j]).img != null) {
                            ((MapTile) mapArray[l][i][j]).img.recycle();
                            ((MapTile) mapArray[l][i][j]).img = null;
                        }
                    }
                }
            }
        }
        // The whole sprite, layer and role teardown depends on mapSprite_bottom being non-null.
        // When it is, mapSprite, mapSprite_top and layer must exist too.
        if (mapSprite_bottom != null) {
            int i = 0;
            for (i = 0; i < mapSprite_bottom.length; i++) {
                mapSprite_bottom[i].clear();
            }
            for (i = 0; i < mapSprite.length; i++) {
                mapSprite[i].clear();
            }

            for (i = 0; i < mapSprite_top.length; i++) {
                mapSprite_top[i].clear();
            }

            for (i = 0; i < layer.length; i++) {
                layer[i].clear();
            }
            for (Role r = roleList.start; r != null; r = r.next) {
                r.clear();
            }
        }

        clearStaticSprites();
        cleared = true;
    }

    /**
     * 清空右半边，并以左半边沿Y轴镜像重建
     */
    public void axisYAlign(int matchSelectLevel) {
        // Reloads the level description to get the original tile numbers. initOrder is indexed
        // [layer][x][y], unlike mapArray's [layer][y][x]. Column j is copied to column
        // tileXSum-1-j. With 20 columns, column 3 goes to column 16. With an odd width such as 21,
        // the middle column 10 is cleared and stays empty.
        MapBeanLoader pathHandler = new MapBeanLoader();
        String path = LSDefenseMapManager.getLoadMapPath(matchSelectLevel, lsmm.gameType);
        pathHandler.loadMap(path, -1, -1, false, true);
        int[][][] initOrder = pathHandler.gMapMessage.initOrder;
        int leftHalfW = tileXSum / 2;
        int screenW = tileXSum * tileWH;
        int id;
        for (int l = 0; l < tileLayer; l++) {
            for (int i = 0; i < tileYSum; i++) {
                for (int j = leftHalfW; j < tileXSum; j++) {
                    if (mapArray[l][i][j] != null) {
                        mapArray[l][i][j] = null;
                    }
                }
            }
            for (int i = 0; i < tileYSum; i++) {
                for (int j = 0; j < leftHalfW; j++) {
                    id = initOrder[l][j][i];
                    if (id >= 0) {
                        // Swaps the left and right versions of the corner and edge pieces,
                        // following the neighbour rules in revisePathBlock: 0 and 2 are the top
                        // corners, 4 and 6 the side edges, 8 and 10 the bottom corners. Other
                        // numbers mirror onto themselves.
                        if (id == 0) {
                            id = 2;
                        } else if (id == 2) {
                            id = 0;
                        } else if (id == 4) {
                            id = 6;
                        } else if (id == 8) {
                            id = 10;
                        } else if (id == 6) {
                            id = 4;
                        } else if (id == 10) {
                            id = 8;
                        }

                        mapArray[l][i][tileXSum - j - 1] = new MapTile(
                                imgCell[id], id);
                    }
                }
            }
        }
        // Brings pass into line with the new layout, so cells on the mirrored path stop being
        // buildable.
        axisPassScan();
        System.out.println("Y轴翻转成\ufffd?");
    }

    /**
     * 清空右半边，并以左半边绕中心点对称重建
     */
    public void axisCenterAlign(int matchSelectLevel) {
        // Rotates the left half by 180 degrees into the right half. Cell (x=j, y=i) goes to
        // (tileXSum-1-j, tileYSum-1-i). With a 20x12 grid, (2, 3) goes to (17, 8).
        MapBeanLoader pathHandler = new MapBeanLoader();
        String path = LSDefenseMapManager.getLoadMapPath(matchSelectLevel, lsmm.gameType);
        pathHandler.loadMap(path, -1, -1, false, true);
        int[][][] initOrder = pathHandler.gMapMessage.initOrder;
        int leftHalfW = tileXSum / 2;
        int screenW = tileXSum * tileWH;
        int id;
        for (int l = 0; l < tileLayer; l++) {
            for (int i = 0; i < tileYSum; i++) {
                for (int j = leftHalfW; j < tileXSum; j++) {
                    if (mapArray[l][i][j] != null) {
                        mapArray[l][i][j] = null;
                    }
                }
            }
            for (int i = 0; i < tileYSum; i++) {
                for (int j = 0; j < leftHalfW; j++) {
                    id = initOrder[l][j][i];
                    if (id >= 0) {
                        // Turns each edge piece around the centre: corner 0 with 10, 2 with 8, top
                        // 1 with bottom 9, left 4 with right 6. Pieces 3, 5 and 7 are the same
                        // after a half turn.
                        if (id == 0) {
                            id = 10;
                        } else if (id == 10) {
                            id = 0;
                        } else if (id == 1) {
                            id = 9;
                        } else if (id == 9) {
                            id = 1;
                        } else if (id == 2) {
                            id = 8;
                        } else if (id == 8) {
                            id = 2;
                        } else if (id == 4) {
                            id = 6;
                        } else if (id == 6) {
                            id = 4;
                        }

                        mapArray[l][tileYSum - i - 1][tileXSum - j - 1] = new MapTile(
                                imgCell[id], id);
                    }
                }
            }
        }
        axisPassScan();
        System.out.println("中心翻转成功");

    }

    /**
     * 根据地图的贴图标准将地图对应的不能放塔皮的位置进行修改
     */
    public void axisPassScan() {
        // Rebuilds pass from the tiles alone. A cell becomes 1 when any layer has a tile there,
        // and 0 otherwise, so values read from the stream are dropped. pass must have at least one
        // row, because pass[0] is read.
        int line = pass.length;
        int row = pass[0].length;
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < row; j++) {
                pass[i][j] = 0;
            }
        }
        for (int l = 0; l < tileLayer; l++) {
            for (int i = 0; i < tileXSum; i++) {
                for (int j = 0; j < tileYSum; j++) {
                    if (mapArray[l][j][i] != null) {
                        pass[j][i] = 1;
                    }
                }
            }
        }
    }

    // -------------可可交互场景阻挡块
    Playerr scene;
    /**
     * Five groups of Scene frame indices: frames 0-17, 18-25, 26-29, 30-34, and 35 onward.
     */
    IntArray[] arrayPxp;
    final int kindCount = 5;
    /**
     * One grid per group. Only its dimensions are read: the number of rows is the footprint height
     * in cells and the row length is the width.
     */
    boolean flagCrack[][][];
    /**
     * Width and height of each Scene frame, taken from its rectangle. A placed block uses them as
     * its pixel size.
     */
    int crackSize[][];
    String scenePath = "";

    /**
     * Sorts the frames of the Scene set chosen by bgIndex into the five groups, records their
     * sizes, and sizes each group's footprint from Statics.crackContent of the group's first
     * frame, where [0] is the width and [1] the height. Each group needs at least one frame, so
     * the set must have more than 35 frames.
     */
    public void initCaleSceneBlock() {
        if (bgIndex == 0) {
            scenePath = "Scene0";
        } else if (bgIndex == 1) {
            scenePath = "Scene1";
        } else if (bgIndex == 2) {
            scenePath = "Scene2";
        } else if (bgIndex == 3) {
            scenePath = "Scene3";
        }
        if (scene != null) scene.clear();
        scene = new Playerr(Sys.spriteRoot + scenePath, true, true);
        arrayPxp = new IntArray[LSDefenseMap.this.kindCount];
        for (int i = 0; i < LSDefenseMap.this.kindCount; i++) {
            arrayPxp[i] = new IntArray();
        }
        crackSize = new int[scene.getFrameSum()][2];
        int i;
        for (i = 0; i < scene.getFrameSum(); i++) {
            if (i <= 17) {
                arrayPxp[0].add(i);
            } else if (i > 17 && i <= 25) {
                arrayPxp[1].add(i);
            } else if (i > 25 && i <= 29) {
                arrayPxp[2].add(i);
            } else if (i > 29 && i <= 34) {
                arrayPxp[3].add(i);
            } else {
                arrayPxp[4].add(i);
            }

            Rectangle rect = scene.getFrame(i).getRectangle();
            crackSize[i][0] = (int) rect.width;
            crackSize[i][1] = (int) rect.height;
        }
        this.flagCrack = new boolean[LSDefenseMap.this.kindCount][][];
        for (i = 0; i < LSDefenseMap.this.kindCount; i++) {
            int[] cell = Statics.crackContent[arrayPxp[i].get(0)];
            this.flagCrack[i] = new boolean[cell[1]][cell[0]];
        }
    }

    // 随机填充障碍物
    public void fillCrackBlock(int buildCellx, int buildCelly,
                               int buildEndCellx, int buildEndCelly, int procent) {
        // Walks each cell of the half-open rectangle from (buildCellx, buildCelly) to
        // (buildEndCellx, buildEndCelly). On each free cell it rolls against procent and, on
        // success, picks a random kind among those whose footprint fits, then a random frame of
        // that kind.
        int id = 0;
        int halfTileXSum = tileXSum / 2;
        for (int i = buildCelly; i < buildEndCelly; i++) {
            for (int j = buildCellx; j < buildEndCellx; j++) {
                int cellx = j;
                int celly = i;

                if (pass[celly][cellx] == 0
                        && Tool.getRandom(100) <= procent) {
                    IntArray canBuildArray = new IntArray();
                    for (int q = 0; q < LSDefenseMap.this.kindCount; q++) {
                        int line = flagCrack[q].length;
                        int row = flagCrack[q][0].length;
                        int endCellx = cellx + row;
                        int endCelly = celly + line;
                        // A footprint that starts left of the centre column and reaches past it,
                        // or runs off the map, ends the search. The later kinds are not tried for
                        // this cell.
                        if ((cellx < halfTileXSum
                                && endCellx - 1 >= halfTileXSum)
                                || endCelly > tileYSum
                                || endCellx > tileXSum) {
                            break;
                        }
                        boolean canFind = true;
                        for (int z = celly; z < endCelly; z++) {
                            for (int p = cellx; p < endCellx; p++) {
                                if (pass[z][p] != 0) {
                                    canFind = false;
                                    break;
                                }
                                if (canFind == false) {
                                    break;
                                }
                            }
                        }
                        if (canFind) {
                            canBuildArray.add(q);
                        }
                    }
                    // Chooses uniformly among the fitting kinds, then among the frames of the
                    // chosen kind.
                    int kindIndex = canBuildArray
                            .get(Tool.getRandom(canBuildArray.size));
                    int frameID = arrayPxp[kindIndex].get(Tool
                            .getRandom(arrayPxp[kindIndex].size));
                    int line = flagCrack[kindIndex].length;
                    int row = flagCrack[kindIndex][0].length;
                    // 以障碍物的最底行计算Y坐标，使其遮挡完全
                    celly = celly + line - 1;
                    CrackableBlock sprite = new CrackableBlock(this);
                    sprite.setAni(scenePath, frameID);
                    sprite.id = id;
                    id++;
                    sprite.width = crackSize[frameID][0];
                    sprite.height = crackSize[frameID][1];
                    // Centres the block on the anchor column. With tile 32, cellx 4 and width 64,
                    // x = 128 - 32 + 16 = 112.
                    sprite.x = tileWH * cellx - sprite.width / 2
                            + tileWH / 2;
                    // Puts the sprite's bottom edge half a tile below the top of the footprint's
                    // last row. With tile 32, celly 6 and height 80, y = 192 - 80 + 16 = 128.
                    sprite.y = tileWH * celly - sprite.height
                            + tileWH / 2;
                    sprite.tileXSum = row;
                    sprite.tileYSum = line;
                    sprite.crackProp = 1;
                    sprite.crackValue = 100;
                    sprite.hurtValue = 0;
                    sprite.depth = 0;
                    sprite.initProperties();

                    sprite.setFitGround((byte) 1);

                    sprite.setGlobalAngle(0);

                    crackSprList.add(sprite);
                }
            }
        }
        // 统一所有的block
        combineAllBlock();

    }

    // 安装新的地图block
    public void addCrackBlock(int buildCellx, int buildCelly, int buildType) {
        // A building's footprint in cells, in columns and rows: type 0 is 2x2, types 1 and 2 are
        // 3x3. Any other type leaves both at 0, so the loops below do not run.
        int buildRow = 0;
        int buildLine = 0;
        // 防御塔大小
        if (buildType == 0) {
            buildRow = 2;
            buildLine = 2;
        } else if (buildType == 2 || buildType == 1) {
            buildRow = 3;
            buildLine = 3;
        }
        // ========================
        int startCellx = buildCellx;
        // The build cell is the bottom-left corner. Type 1 at (5, 8) covers columns 5 to 7 and
        // rows 6 to 8.
        int startCelly = buildCelly - buildLine + 1;
        int goalCellx = buildCellx + buildRow;
        int goalCelly = buildCelly + 1;
        // 让其自动填充不能建造的地方
        for (int i = startCelly; i < goalCelly; i++) {
            // Each free cell in the plot gets a block. Unlike fillCrackBlock, nothing here calls
            // combineAllBlock, so the new blocks reach mapSprite only on a later call.
            for (int j = startCellx; j < goalCellx; j++) {
                int cellx = j;
                int celly = i;
                if (pass[celly][cellx] == 0) {
                    int catchSelect = 0;
                    // Tries kinds from 4 down to 0 and keeps the first that stays within the
                    // plot's right and bottom limits and covers only free cells. If none fits,
                    // kind 0 is used.
                    for (int q = LSDefenseMap.this.kindCount - 1; q >= 0; q--) {
                        int line = flagCrack[q].length;
                        int row = flagCrack[q][0].length;
                        int endCellx = cellx + row;
                        int endCelly = celly + line;
                        if (endCelly <= goalCelly && endCellx <= goalCellx) {
                            boolean canFind = true;
                            for (int z = celly; z < endCelly; z++) {
                                for (int p = cellx; p < endCellx; p++) {
                                    if (pass[z][p] != 0) {
                                        canFind = false;
                                        break;
                                    }
                                    if (canFind == false) {
                                        break;
                                    }
                                }
                            }
                            if (canFind) {
                                catchSelect = q;
                                break;
                            }
                        }
                    }
                    // The frame is still random within the chosen kind, so two builds of the same
                    // type can look different.
                    int frameID = arrayPxp[catchSelect].get(Tool
                            .getRandom(arrayPxp[catchSelect].size));
                    int line = flagCrack[catchSelect].length;
                    int row = flagCrack[catchSelect][0].length;
                    // 以障碍物的最底行计算Y坐标，使其遮挡完全
                    celly = celly + line - 1;
                    // ==================================
                    CrackableBlock sprite = new CrackableBlock(this);
                    sprite.setAni(scenePath, frameID);
                    // Gets the placeholder id 999 until combineAllBlock numbers it.
                    sprite.id = 999;
                    sprite.width = crackSize[frameID][0];
                    sprite.height = crackSize[frameID][1];
                    sprite.setFitGround((byte) 1);
                    sprite.x = tileWH * cellx - sprite.width / 2
                            + tileWH / 2;
                    sprite.y = tileWH * celly - sprite.height
                            + tileWH / 2;
                    sprite.tileXSum = row;
                    sprite.tileYSum = line;
                    sprite.crackProp = 1;
                    sprite.crackValue = 100;
                    sprite.hurtValue = 0;
                    sprite.depth = 0;
                    sprite.initProperties();

                    sprite.setGlobalAngle(0);

                    crackSprList.add(sprite);
                }
            }
        }
    }

    // 安装新的建地
    public BaseEnemyBuild addBuildBlock(int cellx, int celly, int buildType,
                                        int anthor, byte ColorType) {
        // Builds a plot sprite whose pixel size is its cell footprint. With anthor 1 or 0, the
        // plot is mirrored to the opposite side of the map. Because crackProp is set to 1, the
        // sprite joins crackSprList, and it is also returned.
        int row = 0, line = 0;
        if (buildType == 0) {// 小
            row = 2;
            line = 2;
        } else if (buildType == 2 || buildType == 1) {// 大
            row = 3;
            line = 3;
        }
        BaseEnemyBuild sprite = new BaseEnemyBuild(this);
        sprite.setBuildType(buildType, ColorType);
        sprite.id = 999;
        sprite.width = tileWH * row;
        sprite.height = tileWH * line;
        int sortx = tileWH * cellx - sprite.width / 2 + tileWH / 2;
        int sorty = tileWH * celly - sprite.height + tileWH / 2;
        sprite.tileXSum = row;
        sprite.tileYSum = line;
        if (anthor == 1) {// 锚点为右下方
            // Gets back cellx, since (sprite.width/2 + sortx) equals tileWH*cellx + tileWH/2. The
            // anchor column then becomes tileXSum - cellx - row. With 20 columns, cellx 2 and row
            // 3, columns 2-4 map to 15-17.
            int buildCellx = (sprite.width / 2 + sortx) / tileWH;
            sprite.x = (tileXSum - buildCellx - 1 - (sprite.tileXSum - 1))
                    * tileWH - sprite.width / 2 + tileWH / 2;

            int buildCelly = (sprite.height + sorty) / tileWH;
            sprite.y = (tileYSum - buildCelly - 1 + (sprite.tileYSum - 1))
                    * tileWH - sprite.height + tileWH / 2;
        } else if (anthor == 0) {// 锚点为右上
            // Only the column is mirrored. The rows stay where sorty put them.
            int buildCellx = (sprite.width / 2 + sortx) / tileWH;
            sprite.x = (tileXSum - buildCellx - 1 - (sprite.tileXSum - 1))
                    * tileWH - sprite.width / 2 + tileWH / 2;
            sprite.y = sorty;
        } else {// 同步为左上方
            // Uses the unmirrored position, centred on cellx with its bottom row at celly.
            sprite.x = sortx;
            sprite.y = sorty;
        }

        sprite.setFitGround((byte) 1);

        sprite.crackProp = 1;
        sprite.crackValue = 100;
        sprite.hurtValue = 0;
        sprite.depth = 0;
        sprite.initProperties();
        if (sprite.crackProp != 0) {
            crackSprList.add(sprite);
        }

        sprite.setGlobalAngle(0);

        return sprite;
    }

    // 汇造所有的障碍全成为最终的map
    public void combineAllBlock() {
        // Replaces mapSprite with every block in crackSprList and renumbers the ids 0 to n-1 in
        // list order before sorting. Blocks loaded into the bottom and top arrays are also in the
        // list, so after this they appear in mapSprite as well.
        Block tempMapSprite[];

        int crackListCount = crackSprList.size();
        tempMapSprite = new Block[crackListCount];

        // 把刚建的所有block,赋予索引
        for (int i = 0; i < crackListCount; i++) {
            tempMapSprite[i] = (Block) crackSprList.get(i);
            tempMapSprite[i].id = i;
        }
        mapSprite = tempMapSprite;
        sort(mapSprite);
    }

    // 将路面的部分进行修正，使其面对空气的部分有宽度
    public void revisePathBlock() {
        // Copies the tile numbers into a scratch grid, with -1 for empty cells. Every cell can be
        // rewritten in place, because only the sign of each neighbour is tested and a path cell
        // always keeps a non-negative value.
        int initOrder[][][] = new int[tileLayer][tileYSum][tileXSum];
        for (int l = 0; l < tileLayer; l++) {
            for (int i = 0; i < tileYSum; i++) {
                for (int j = 0; j < tileXSum; j++) {
                    initOrder[l][i][j] = -1;
                    if (mapArray[l][i][j] != null) {
                        initOrder[l][i][j] = mapArray[l][i][j].no;
                    }
                }
            }
        }
        // 按左、下、右、上四个相邻格是否为路面选择贴图编号
        for (int l = 0; l < tileLayer; l++) {
            for (int i = 0; i < tileYSum; i++) {
                for (int j = 0; j < tileXSum; j++) {
                    // Path cells in the first or last column become 3. Other cells in the first or
                    // last row become 7. Border cells are given these pieces directly, since they
                    // lack neighbours on one side.
                    if (j == 0 || j == tileXSum - 1) {
                        if (initOrder[l][i][j] >= 0) {
                            initOrder[l][i][j] = 3;
                        }
                    } else if (i == 0 || i == (tileYSum - 1)) {
                        if (initOrder[l][i][j] >= 0) {
                            initOrder[l][i][j] = 7;
                        }
                    } else {
                        if (initOrder[l][i][j] >= 0) {
                            // Left and top empty: top-left corner 0. Left empty only: left edge 4.
                            // Left and bottom empty: bottom-left corner 8. Left and right empty:
                            // vertical strip 7.
                            if ((initOrder[l][i][j - 1] < 0)
                                    && (initOrder[l][i + 1][j] >= 0)
                                    && (initOrder[l][i][j + 1] >= 0)
                                    && (initOrder[l][i - 1][j] < 0)) {
                                initOrder[l][i][j] = 0;
                            } else if ((initOrder[l][i][j - 1] < 0)
                                    && (initOrder[l][i + 1][j] >= 0)
                                    && (initOrder[l][i][j + 1] >= 0)
                                    && (initOrder[l][i - 1][j] >= 0)) {
                                initOrder[l][i][j] = 4;
                            } else if ((initOrder[l][i][j - 1] < 0)
                                    && (initOrder[l][i + 1][j] < 0)
                                    && (initOrder[l][i][j + 1] >= 0)
                                    && (initOrder[l][i - 1][j] >= 0)) {
                                initOrder[l][i][j] = 8;
                            } else if ((initOrder[l][i][j - 1] < 0)
                                    && (initOrder[l][i + 1][j] >= 0)
                                    && (initOrder[l][i][j + 1] < 0)
                                    && (initOrder[l][i - 1][j] >= 0)) {
                                initOrder[l][i][j] = 7;
                            }

                            else if ((initOrder[l][i][j - 1] >= 0)
                                    && (initOrder[l][i + 1][j] >= 0)
                                    && (initOrder[l][i][j + 1] >= 0)
                                    && (initOrder[l][i - 1][j] < 0)) {
                                initOrder[l][i][j] = 1;
                            } else if ((initOrder[l][i][j - 1] >= 0)
                                    && (initOrder[l][i + 1][j] >= 0)
                                    && (initOrder[l][i][j + 1] >= 0)
                                    && (initOrder[l][i - 1][j] >= 0)) {
                                initOrder[l][i][j] = 5;
                            } else if ((initOrder[l][i][j - 1] >= 0)
                                    && (initOrder[l][i + 1][j] < 0)
                                    && (initOrder[l][i][j + 1] >= 0)
                                    && (initOrder[l][i - 1][j] >= 0)) {
                                initOrder[l][i][j] = 9;
                            } else if ((initOrder[l][i][j - 1] >= 0)
                                    && (initOrder[l][i + 1][j] < 0)
                                    && (initOrder[l][i][j + 1] >= 0)
                                    && (initOrder[l][i - 1][j] < 0)) {
                                initOrder[l][i][j] = 3;
                            } else if ((initOrder[l][i][j - 1] >= 0)
                                    && (initOrder[l][i + 1][j] >= 0)
                                    && (initOrder[l][i][j + 1] < 0)
                                    && (initOrder[l][i - 1][j] < 0)) {
                                // The right-side pieces: 2 when the top is also empty, 6 for a
                                // plain right edge, 10 when the bottom is also empty. A cell that
                                // matches no pattern, such as one with no path neighbours, keeps
                                // its old number.
                                initOrder[l][i][j] = 2;
                            } else if ((initOrder[l][i][j - 1] >= 0)
                                    && (initOrder[l][i + 1][j] >= 0)
                                    && (initOrder[l][i][j + 1] < 0)
                                    && (initOrder[l][i - 1][j] >= 0)) {
                                initOrder[l][i][j] = 6;
                            } else if ((initOrder[l][i][j - 1] >= 0)
                                    && (initOrder[l][i + 1][j] < 0)
                                    && (initOrder[l][i][j + 1] < 0)
                                    && (initOrder[l][i - 1][j] >= 0)) {
                                initOrder[l][i][j] = 10;
                            }
                        }
                    }
                }
            }
        }
        // Writes the new numbers back and changes each cell's image to match. imgCell must hold at
        // least cells 0 to 10.
        for (int l = 0; l < tileLayer; l++) {
            for (int i = 0; i < tileYSum; i++) {
                for (int j = 0; j < tileXSum; j++) {
                    int id = initOrder[l][i][j];
                    if (id >= 0) {
                        mapArray[l][i][j].no = id;
                        ((MapTile) mapArray[l][i][j]).img = imgCell[id];
                    }
                }
            }
        }
    }

    /**
     * One draw call that takes the same map offsets as the draw helpers above.
     */
    interface MapLayer {
        void draw(Graphics g, float offx, float offy);
    }

}
