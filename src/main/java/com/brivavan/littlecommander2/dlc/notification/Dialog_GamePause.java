/*
 * Shows the in-match pause dialog: it pauses the map manager when built, draws sound and music
 * volume sliders, a tile display toggle and action buttons, and turns touches into volume changes
 * or resume, exit and restart calls. Touch handling runs in order: HUDPointerPressed records the
 * hit area in selectButID, HUDPointerDragged uses that id to move a slider, and HUDPointerReleased
 * acts on the area under the finger. Volume edits are saved to GlobalConfig and sent through
 * LC2Client only when one of those actions closes the dialog. Pinch zoom is turned off while the
 * dialog is open.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.GlobalConfig;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;

public class Dialog_GamePause extends Notification {
    /**
     * Values for type: the local type shows areas 4 (exitGame), 5 (restartGame) and 6 (resume);
     * the net type shows area 11 (exitGame) and area 6.
     */
    public static final byte PAUSE_TYPE_LOCAL = 0;
    public static final byte PAUSE_TYPE_NET = 1;
    /**
     * Minimum distance in HUD pixels between a slider knob and either end of its bar, so the knob
     * is never drawn past the bar's edges.
     */
    private final int barOffs = 35;
    /**
     * Whether music was enabled when the dialog opened; dragging the music slider uses it to start
     * the background music at most once.
     */
    private boolean musicEnableLast = false;
    /**
     * Set by any slider drag; on close it decides whether the new volumes are saved and sent.
     */
    boolean isChangeVolume = false;
    private LSDefenseMapManager lsmm;
    private int type;
    private Playerr pausePlayer;
    /**
     * Hit and layout areas from frame 0 of the sprite, already placed around the HUD centre; every
     * draw and hit test in this class indexes into this array.
     */
    private CollisionArea[] pauseArea;

    public Dialog_GamePause(LSDefenseMapManager lsmm, int type) {
        super(-1, 1);
        this.lsmm = lsmm;
        this.type = type;
        // The game is paused before any UI is loaded, so it is paused for as long as the dialog
        // exists; each close path that calls resume undoes it.
        lsmm.pause();

        this.pausePlayer = new Playerr(Sys.spriteRoot + "UI_Pause", true, true);
        this.pauseArea = this.pausePlayer.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        this.pausePlayer.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        isChangeVolume = false;
        if (MusicPlayer.enableMusic) {
            musicEnableLast = true;
        } else {
            musicEnableLast = false;
        }
        // Turned back on in closeNotify, so every close path restores pinch zoom.
        StageApplicationAdapter.instance.setEnablePinchZoom(false);
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        super.paint(g, offx, offy);

        // Once the dialog has finished closing, nothing of it is drawn.
        if (finished) return;

        this.pausePlayer.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + this.offsetY);// 主题背景框

        LSDefenseGame.instance.font.setSize(33);
        LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
                Lan.optionStrs[0],
                this.pauseArea[0].centerX(),
                this.pauseArea[0].centerY() + this.offsetY,
                3,
                0x4C2600,
                new int[]{0xF9D900, 0xEB9A02},
                1, true);// 标题

        LSDefenseGame.instance.font.setSize(25);
        // The sound slider fill is clipped to volume times the bar width; with a 300 px bar and
        // volume 0.5, only the left 150 px of frame 7 show.
        float radio = SoundPlayer.volume;
        LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                Lan.optionStrs[2],
                this.pauseArea[9].centerX(),
                this.pauseArea[9].centerY() + this.offsetY,
                3,
                0x333333,
                0xE5E5E5, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                Lan.optionStrs[3],
                this.pauseArea[10].centerX(),
                this.pauseArea[10].centerY() + this.offsetY,
                3,
                0x333333,
                0xE5E5E5, 3);
        //设置裁剪区域
        g.setClipF(this.pauseArea[2].x, this.pauseArea[2].y,
                this.pauseArea[2].width * radio, this.pauseArea[2].height);
        this.pausePlayer.getAction(0).getFrame(7).paintFrame(g, this.pauseArea[2], 0, this.offsetY);

        // The clip must be reset before the knob and later text, or they would be cut to the fill
        // width too.
        g.resetClip();
        float offx1 = this.pauseArea[2].x + this.pauseArea[2].width * radio;
        // Knob clamp: with a 300 px bar and volume 0.05, the raw knob x is bar.x + 15, which is
        // below bar.x + 35, so the knob is drawn at bar.x + 35.
        if (offx1 < this.pauseArea[2].x + this.barOffs) {
            offx1 = this.pauseArea[2].x + this.barOffs;
        } else if (offx1 > this.pauseArea[2].right() - this.barOffs) {
            offx1 = this.pauseArea[2].right() - this.barOffs;
        }

        this.pausePlayer.getAction(0).getFrame(4).paintFrame(g, offx1, this.pauseArea[2].centerY() + this.offsetY);

        // The music slider repeats the sound slider's steps on area 3 with MusicPlayer.volume.
        radio = MusicPlayer.volume;
        //设置裁剪区域
        g.setClipF(this.pauseArea[3].x, this.pauseArea[3].y,
                this.pauseArea[3].width * radio, this.pauseArea[3].height);
        this.pausePlayer.getAction(0).getFrame(7).paintFrame(g, this.pauseArea[3], 0, this.offsetY);
        g.resetClip();
        offx1 = this.pauseArea[3].x + this.pauseArea[3].width * radio;
        if (offx1 < this.pauseArea[3].x + this.barOffs) {
            offx1 = this.pauseArea[3].x + this.barOffs;
        } else if (offx1 > this.pauseArea[3].right() - this.barOffs) {
            offx1 = this.pauseArea[3].right() - this.barOffs;
        }

        this.pausePlayer.getAction(0).getFrame(4).paintFrame(g, offx1, this.pauseArea[3].centerY() + this.offsetY);
        // Frame 3 is drawn over area 7 only while Statics.showTile is on; tapping area 7 flips
        // this flag on release.
        if (Statics.showTile) {
            this.pausePlayer.getAction(0).getFrame(3).paintFrame(g, this.pauseArea[7], 0, this.offsetY);
        }
        LSDefenseGame.instance.font.setSize(25);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                Lan.optionStrs[1],
                this.pauseArea[8].x,
                this.pauseArea[8].centerY() + this.offsetY,
                6,
                0x333333,
                0xE5E5E5, 3);
        // A pressed button is drawn at 0.95 scale with a 23 pt font, so it looks pushed in until
        // selectButID changes.
        if (this.type == Dialog_GamePause.PAUSE_TYPE_LOCAL) {
            LSDefenseGame.instance.font.setSize(25);
            if (this.selectButID == 4) {
                LSDefenseGame.instance.font.setSize(23);
                this.pausePlayer.getAction(0).getFrame(2).paintFrame(g,
                        this.pauseArea[4], 0, this.offsetY, 0.95f);
            } else {
                this.pausePlayer.getAction(0).getFrame(2).paintFrame(g,
                        this.pauseArea[4], 0, this.offsetY);
            }
            LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                    Lan.optionStrs[4],
                    this.pauseArea[4].centerX(),
                    this.pauseArea[4].centerY() + this.offsetY,
                    3,
                    0x4C2600,
                    0xF9D900, 3);

            LSDefenseGame.instance.font.setSize(25);
            if (this.selectButID == 5) {
                LSDefenseGame.instance.font.setSize(23);
                this.pausePlayer.getAction(0).getFrame(2).paintFrame(g,
                        this.pauseArea[5], 0, this.offsetY, 0.95f);
            } else {
                this.pausePlayer.getAction(0).getFrame(2).paintFrame(g,
                        this.pauseArea[5], 0, this.offsetY);
            }
            LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                    Lan.optionStrs[5],
                    this.pauseArea[5].centerX(),
                    this.pauseArea[5].centerY() + this.offsetY,
                    3,
                    0x4C2600,
                    0xF9D900, 3);

            LSDefenseGame.instance.font.setSize(25);
            if (this.selectButID == 6) {
                LSDefenseGame.instance.font.setSize(23);
                this.pausePlayer.getAction(0).getFrame(8).paintFrame(g,
                        this.pauseArea[6], 0, this.offsetY, 0.95f);
            } else {
                this.pausePlayer.getAction(0).getFrame(8).paintFrame(g,
                        this.pauseArea[6], 0, this.offsetY);
            }
            LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                    Lan.optionStrs[6],
                    this.pauseArea[6].centerX(),
                    this.pauseArea[6].centerY() + this.offsetY,
                    3,
                    0x4C2600,
                    0xF9D900, 3);

        } else {
            LSDefenseGame.instance.font.setSize(25);
            if (this.selectButID == 11) {
                LSDefenseGame.instance.font.setSize(23);
                this.pausePlayer.getAction(0).getFrame(2).paintFrame(g,
                        this.pauseArea[11], 0, this.offsetY, 0.95f);
            } else {
                this.pausePlayer.getAction(0).getFrame(2).paintFrame(g,
                        this.pauseArea[11], 0, this.offsetY);
            }
            LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                    Lan.optionStrs[4],
                    this.pauseArea[11].centerX(),
                    this.pauseArea[11].centerY() + this.offsetY,
                    3,
                    0x4C2600,
                    0xF9D900, 3);

            LSDefenseGame.instance.font.setSize(25);
            if (this.selectButID == 6) {
                LSDefenseGame.instance.font.setSize(23);
                this.pausePlayer.getAction(0).getFrame(8).paintFrame(g,
                        this.pauseArea[6], 0, this.offsetY, 0.95f);
            } else {
                this.pausePlayer.getAction(0).getFrame(8).paintFrame(g,
                        this.pauseArea[6], 0, this.offsetY);
            }
            LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                    Lan.optionStrs[6],
                    this.pauseArea[6].centerX(),
                    this.pauseArea[6].centerY() + this.offsetY,
                    3,
                    0x4C2600,
                    0xF9D900, 3);
        }
    }

    @Override
    public boolean HUDPointerPressed(float x, float y, int pointer) {
        super.HUDPointerPressed(x, y, pointer);
        // Only one of these areas is picked, in this order; then the type-specific check below can
        // overwrite selectButID if it hits too.
        if (this.pauseArea[1].contains(x, y)) {
            this.selectButID = 1;
            BaseLayer.playBtn();
        } else if (this.pauseArea[2].contains(x, y)) {
            this.selectButID = 2;
            BaseLayer.playBtn();
        } else if (this.pauseArea[3].contains(x, y)) {
            this.selectButID = 3;
            BaseLayer.playBtn();
        } else if (this.pauseArea[6].contains(x, y)) {
            this.selectButID = 6;
            BaseLayer.playBtn();
        } else if (this.pauseArea[7].contains(x, y)) {
            this.selectButID = 7;
            BaseLayer.playBtn();
        }
        if (this.type == PAUSE_TYPE_LOCAL) {
            if (this.pauseArea[4].contains(x, y)) {
                this.selectButID = 4;
                BaseLayer.playBtn();
            } else if (this.pauseArea[5].contains(x, y)) {
                this.selectButID = 5;
                BaseLayer.playBtn();
            }
        } else {
            if (this.pauseArea[11].contains(x, y)) {
                this.selectButID = 11;
                BaseLayer.playBtn();
            }
        }
        System.out.println(selectButID);
        return true;
    }

    @Override
    public boolean HUDPointerDragged(float x, float y, int pointer) {
        super.HUDPointerDragged(x, y, pointer);
        // Dragging moves a slider only if the press started on that slider's bar, even after the
        // finger leaves the bar.
        if (this.selectButID == 2) {
            float offsetX = x;
            if (offsetX < this.pauseArea[2].x)
                offsetX = this.pauseArea[2].x;
            if (offsetX > this.pauseArea[2].right())
                offsetX = this.pauseArea[2].right();

            // x is clamped to the bar, so volume stays in 0..1; with bar.x 100 and width 300, a
            // drag at x 250 gives (250 - 100) / 300 = 0.5.
            float volume = (offsetX - this.pauseArea[2].x) / this.pauseArea[2].width;
            SoundPlayer.setVolume(volume);
            // Any drag on the sound bar turns sound on, even when it sets volume 0.
            SoundPlayer.enableSound = true;
            isChangeVolume = true;
        } else if (this.selectButID == 3) {
            float offsetX = x;
            if (offsetX < this.pauseArea[3].x)
                offsetX = this.pauseArea[3].x;
            if (offsetX > this.pauseArea[3].right())
                offsetX = this.pauseArea[3].right();

            float volume = (offsetX - this.pauseArea[3].x) / this.pauseArea[3].width;
            MusicPlayer.setVolume(volume);
            MusicPlayer.enableMusic = true;
            // enableMusic was just set to true, so this starts the background music once, only
            // when music was off when the dialog opened; musicEnableLast stops a second start on
            // later drags.
            if (!musicEnableLast && MusicPlayer.enableMusic) {
                musicEnableLast = true;
                LSDefenseMapManager.instance.playBGM();
            }
            isChangeVolume = true;
        }
        return true;
    }

    @Override
    public boolean HUDPointerReleased(float x, float y, int pointer) {

        // Unlike area 11 below, these areas act on release alone, whatever area the press started
        // on.
        if (this.pauseArea[1].contains(x, y)) {
            lsmm.resume();
            closeNotify();

            if (isChangeVolume) {
                // Volumes are stored as 0..1 but sent to LC2Client as percentages, so 0.5 goes out
                // as 50.
                LC2Client.settingChange(MusicPlayer.volume * 100, SoundPlayer.volume * 100);
                GlobalConfig.updataVolume(MusicPlayer.enableMusic, SoundPlayer.enableSound, MusicPlayer.volume, SoundPlayer.volume);
            }

        } else if (this.pauseArea[6].contains(x, y)) {
            lsmm.resume();
            closeNotify();
            if (isChangeVolume) {
                GlobalConfig.updataVolume(MusicPlayer.enableMusic, SoundPlayer.enableSound, MusicPlayer.volume, SoundPlayer.volume);
                LC2Client.settingChange(MusicPlayer.volume * 100, SoundPlayer.volume * 100);
            }
        } else if (this.pauseArea[7].contains(x, y)) {
            // The toggle takes effect on each release inside area 7; paint reads the new value on
            // the next frame.
            Statics.showTile = !Statics.showTile;
        }
        if (this.type == PAUSE_TYPE_LOCAL) {
            if (this.pauseArea[4].contains(x, y)) {
                lsmm.exitGame();
                closeNotify();
                if (isChangeVolume) {
                    GlobalConfig.updataVolume(MusicPlayer.enableMusic, SoundPlayer.enableSound, MusicPlayer.volume, SoundPlayer.volume);
                    LC2Client.settingChange(MusicPlayer.volume * 100, SoundPlayer.volume * 100);
                }
            } else if (this.pauseArea[5].contains(x, y)) {
                lsmm.restartGame();
                closeNotify();
                if (isChangeVolume) {
                    GlobalConfig.updataVolume(MusicPlayer.enableMusic, SoundPlayer.enableSound, MusicPlayer.volume, SoundPlayer.volume);
                    LC2Client.settingChange(MusicPlayer.volume * 100, SoundPlayer.volume * 100);
                }
            }
        } else {
            if (this.pauseArea[11].contains(x, y)) {
                // In the net type, exit only happens when the press also started on area 11, so a
                // drag that ends on the button does nothing.
                if (this.selectButID == 11) {
                    lsmm.exitGame();
                    closeNotify();
                    if (isChangeVolume) {
                        GlobalConfig.updataVolume(MusicPlayer.enableMusic, SoundPlayer.enableSound, MusicPlayer.volume, SoundPlayer.volume);
                        LC2Client.settingChange(MusicPlayer.volume * 100, SoundPlayer.volume * 100);
                    }
                }
            }
        }
        // Set before the base release handler runs, on every release, whether or not a button was
        // hit.
        LSDefenseGame.stopPointerEvent = true;
        super.HUDPointerReleased(x, y, pointer);
        return true;
    }

    @Override
    public void closeNotify() {
        super.closeNotify();
        // Undoes the pinch zoom lock from the constructor; it runs on every close path, since they
        // all call this method.
        StageApplicationAdapter.instance.setEnablePinchZoom(true);
    }

    @Override
    public void clear() {
        // The null check makes a second clear call do nothing.
        if (this.pausePlayer != null) {
            this.pausePlayer.clear();
            this.pausePlayer = null;
        }
    }

}
