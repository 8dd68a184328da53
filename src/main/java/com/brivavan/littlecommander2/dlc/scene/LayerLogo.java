/*
 * Shows the logo centred on a white screen and then moves to the cover screen. paintHUD advances a
 * frame counter in process: it starts sound on frame 2, and leaves once more than 3 frames and 1.5
 * seconds have passed, or at frame 45. Leaving enters the cover screen, loads achievement
 * selections and reads the config, once only, guarded by isDead.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.GlobalConfig;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.util.AvaterHandler;

public class LayerLogo extends BaseLayer {

    /**
     * Counts painted frames, not time.
     */
    private int process = 0;
    private boolean isDead = false;
    private LSDefenseScene scene;
    private Playerr player;
    private long logoStartTime = 0l;

    public LayerLogo(LSDefenseScene scene) {
        this.scene = scene;
        process = 0;
        player = new Playerr(Sys.spriteRoot + "UI_Logo", true, true);
        logoStartTime = System.currentTimeMillis();
    }

    @Override
    public void clearLayer() {
        player.clear();
        player = null;
    }

    @Override
    public void paintHUD(Graphics g) {
        super.paintHUD(g);
        if (!isDead) {
            g.setRenderColor(1, 1, 1, 1);
            g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
            player.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0.85f);

            if (process == 2) {
                LSDefenseMain.instance.initSound();
            }
            long curTime = System.currentTimeMillis();
            // At 30 frames per second the 1500 ms condition ends the logo near frame 45; the frame
            // cap ends it on slow devices.
            if ((process > 3 && curTime - logoStartTime > 1500) || process >= 45) {
                isDead = true;
                scene.net_EnterCover();
                AvaterHandler.loadSeleAchieve();
                GlobalConfig.readConfig();
            }
            process++;
        }
    }

    @Override
    public void HUDPointerReleased(float x, float y, int pointer) {
        // A tap after frame 10 sets process past 45, so the next paint leaves.
        if (process > 10) {
            process = 100;
        }
        super.HUDPointerReleased(x, y, pointer);
    }

}
