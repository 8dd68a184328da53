/*
 * Base for scene layers. It tracks whether the layer is active and which button is selected, with
 * -1 set on every pointer press, and gives subclasses empty lifecycle and pointer-release hooks.
 * Static helpers play shared UI sounds from Sys.soundRoot.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.Sys;

/**
 * 系统层
 */
public class BaseLayer extends BaseSystem {

    /**
     * -1 means no button; each HUD press resets it before subclass handling.
     */
    public int selectBtnID = -1;

    public boolean isLayerActive = true;

    public void runAnimation() {
        isLayerActive = true;
    }

    public void endAnimation() {
        isLayerActive = false;
    }

    public void initLayer() {

    }

    public void clearLayer() {
    }

    ///指针按压 HUD
    @Override
    public void HUDPointerPressed(float x, float y, int p) {
        selectBtnID = -1;
    }

    //指针滑动 HUD
    @Override
    public void HUDPointerDragged(float x, float y, int p) {
        super.HUDPointerDragged(x, y, p);
    }

    //指针释放 HUD
    @Override
    public void HUDPointerReleased(float x, float y, int p) {

    }

    /**
     * Static so any layer or caller can play the sound without an instance.
     */
    public static void playBtn() {
        SoundPlayer.play(Sys.soundRoot + "ui_btn");
    }

    public static void playError() {
        SoundPlayer.play(Sys.soundRoot + "ui_error");
    }
}
