/*
 * A UI icon that flies toward (tox, toy) at a speed that grows by a each tick, spinning as it goes
 * and labelled with the build cost of tower towerId. On arrival it snaps to the target, frees its
 * pool slot and fires the optional callback with 0. Instances come from a pool through newObject
 * and are dropped with releasePool.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;

public class UIItemMove extends BaseBullet {

    // 用來記錄顯示動作編號
    public int actionNo;

    public float a, rotateSpeed;

    public int towerId;

    public Playerr ani;

    private Callback callBack = null;

    public static UIItemMove[] nodes = new UIItemMove[8];
    private static int currIndex;

    public UIItemMove(int actionNo, int towerId, float x, float y, float tox, float toy, float lineSpeed,
            float acceleration, float rotateSpeed, Callback callBack) {
        ani = new Playerr(Sys.spriteRoot + "Icon", true, true);
        set(actionNo, towerId, x, y, tox, toy, lineSpeed, acceleration, rotateSpeed, callBack);
    }

    public UIItemMove set(int actionNo, int towerId, float x, float y, float tox, float toy, float lineSpeed,
            float acceleration, float rotateSpeed, Callback callBack) {
        setInUse(true);
        dead = false;
        this.actionNo = actionNo;
        this.towerId = towerId;
        this.x = x;
        this.y = y;
        this.tox = tox;
        this.toy = toy;
        this.lineSpeed = lineSpeed;
        this.a = acceleration;
        this.rotateSpeed = rotateSpeed;
        this.callBack = callBack;
        return this;
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        // The cost is looked up from the tower definitions on every paint and drawn at (x + 22, y
        // + 21) next to the icon, in yellow at font size 16.
        ani.getAction(2).getFrame(actionNo).paintFrame(g, x + offx, y + offy, 0f, true, 0.5f, 0.5f);
        LSDefenseGame.instance.font.setSize(16);
        TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(towerId);
        LSDefenseGame.instance.font.drawString(g, "" + bean.buildMoney, 22 + (x + offx), y + offy + 26 - 5,
                3, 0xFFFF00);
    }

    @Override
    public void logic() {
        if (!dead) {
            angle += rotateSpeed;
            // Speed grows before the distance test: with lineSpeed 4 and a 0.5, the steps are 4.5,
            // 5, 5.5 and so on.
            lineSpeed += a;

            // The icon arrives when the remaining distance is less than this tick's step, and it
            // snaps to the target instead of overshooting. The squared distance is truncated to
            // int before Tool.sqrt.
            if (Tool.sqrt((int) ((x - tox) * (x - tox) + (y - toy) * (y - toy))) < lineSpeed) {
                x = tox;
                y = toy;
                execute();
            } else {
                // Moves by the offsets calcSpeed gives for this speed toward the target; rotation
                // and animation advance only on ticks where it has not arrived.
                float p[] = calcSpeed(x, y, tox, toy, lineSpeed);
                x += p[0];
                y += p[1];
                ani.setRotate(angle);
                ani.playAction();
            }
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public void execute() {
        dead = true;
        setInUse(false);
        // The slot is released before the callback runs, so a newObject call made from the
        // callback can return this same instance.
        if (callBack != null) callBack.callback(0);
    }

    /**
     * Pool lookup: first null or free slot, otherwise double the array and retry.
     */
    public static UIItemMove newObject(int action, int towerId, float x, float y, float tox, float toy,
            float lineSpeed, float acceleration, float rotateSpeed, Callback callBack) {
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] == null) {
                nodes[i] = new UIItemMove(action, towerId, x, y, tox, toy, lineSpeed, acceleration, rotateSpeed,
                        callBack);
                return nodes[i];
            } else if (!nodes[i].isInUse()) {
                return nodes[i].set(action, towerId, x, y, tox, toy, lineSpeed, acceleration, rotateSpeed, callBack);
            }
        }
        int newSize = nodes.length * 2;
        UIItemMove[] newNodes = new UIItemMove[newSize];
        for (int i = 0; i < nodes.length; i++) {
            newNodes[i] = nodes[i];
        }
        nodes = newNodes;
        return newObject(action, towerId, x, y, tox, toy, lineSpeed, acceleration, rotateSpeed, callBack);
    }

    private void release() {
        ani.clear();
        ani = null;
    }

    public static void releasePool() {
        currIndex = 0;
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] != null) {
                nodes[i].release();
                nodes[i] = null;
            }
        }
    }

}
