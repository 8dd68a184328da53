/*
 * Static counters for one match (enemies killed, most coins held, highest wave, enemies leaked)
 * are cleared together by resetData. The two show methods play a sound at once, then queue a HUD
 * medal notification onto the libGDX application thread through postRunnable.
 */
package com.brivavan.littlecommander2.bean;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.littlecommander2.ZZZnotify.MedalOnShow;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Achieve;
import com.brivavan.littlecommander2.def.Lc2DefHandler;

public class AchieveManager {

	static public int killEnemyCount = 0;//杀敌数量
	static public int maxGameCoins = 0;//一场游戏中拥有金币的最大数量
	static public int maxWave = 0;//关卡中最多波数
	static public int leakEnemy = 0;//防守中泄露敌人数量
	
	static public void resetData() {
		killEnemyCount = 0;//杀敌数量
		maxGameCoins = 0;//一场游戏中拥有金币的最大数量
		maxWave = 0;//关卡中最多波数
		leakEnemy = 0;//防守中泄露敌人数量
	}
	
	/**显示成就解锁*/
	static public void showAchieveFinish(final int medalId) {
		// The sound plays on the calling thread. The definition lookup and the notification happen
		// later, on the next frame of the app loop.
		SoundPlayer.play(Sys.soundRoot + "ui_get_credits");
	    Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Achieve.AchieveBean bean = Lc2DefHandler.getInstance().getAchieveBeanInMedalID(medalId);
				// An unknown medal id shows no notification, even though the sound has already
				// played.
				if (bean==null) {// 获得奖章/成就
					return;
				}
				MedalOnShow achieve = new MedalOnShow(bean.mid, (byte)0);
				NotifyManager.getInstance().addHudNotify(achieve);
			}
		});
	}
	
	/**显示任务完成*/
	static public void showQuestFinish(final int medalId) {
		SoundPlayer.play(Sys.soundRoot + "ui_get_credits");
	    Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Unlike the achievement path, no definition is looked up: it passes mid 0 and
				// flag 1, where the achievement path passes the bean's mid and flag 0.
				MedalOnShow achieve = new MedalOnShow(0, (byte)1);
				NotifyManager.getInstance().addHudNotify(achieve);
			}
		});
	}
}
