package com.brivavan.littlecommander2.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.util.Callback;
import com.brivavan.lc2.util.HttpUtil;
import com.brivavan.littlecommander2.LSDefenseMain;

/**
 * Avatars: the own one (selfAchieve) and other players'. Avatars are kept as files under the
 * save folder's Avatar/ (named by their avatar name) and downloaded from the avatar store when
 * missing; decoding and downloading run off the render thread, textures are made on it.
 */
public class AvaterHandler {
	/** the file the own avatar is kept in between runs */
	private static final String SELF = "self.jpg";

	public static Texture selfAchieve;
	/** the own avatar picked last, for the upload, and its file name */
	public static String selfAvaterPath;
	public static byte[] selfAvaterByte;
	/** the default avatar, one texture for all: see getDefineTexture */
	private static Texture define;

	private static FileHandle file(String name) {
		return Gdx.files.external(LSDefenseMain.REC_PATH + LSDefenseMain.REC_Local + name);
	}

	/**
	 * The own avatar kept from an earlier run, else the default one.
	 */
	public static void loadSeleAchieve() {
		Texture define = getDefineTexture();
		FileHandle f = file(SELF);
		Texture t = null;
		if (f.exists()) {
			try {
				t = new Texture(f);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setSelfAchieve(t != null ? t : define);
	}

	/**
	 * The own avatar at login: from the cache or the store, kept as the own avatar.
	 */
	public static void loginGetAvater(String url, String avatarName) {
		loadAvaterUpdata(url, avatarName, new Callback() {
			@Override
			public void callback(Object obj) {
				setSelfAchieve((Texture) obj);
				file(avatarName).copyTo(file(SELF));
			}
		});
	}

	/**
	 * The avatar picked and uploaded (selfAvaterByte) now has the store's name avatar.
	 */
	public static void selfAvaterUpdata(String avatar) {
		final byte[] data = selfAvaterByte;
		saveImage(data, avatar);
		saveImage(data, SELF);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Pixmap pixmap = new Pixmap(data, 0, data.length);
				setSelfAchieve(new Texture(pixmap));
				pixmap.dispose();
			}
		});
	}

	public static void updataSelfavaterData(byte[] data, String path) {
		selfAvaterByte = data;
		selfAvaterPath = path;
	}

	/**
	 * The default avatar, a plain grey head: one texture, made at the start (loadSeleAchieve) on
	 * the render thread, since the rows and dialogs that the network's replies build off that
	 * thread ask for it too; their dispose leaves it.
	 */
	public static Texture getDefineTexture() {
		if (define == null) {
			Pixmap p = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
			p.setColor(Color.GRAY);
			p.fill();
			p.setColor(Color.LIGHT_GRAY);
			p.fillCircle(32, 24, 14);
			p.fillRectangle(12, 42, 40, 22);
			define = new Texture(p) {
				@Override
				public void dispose() {
				}
			};
			p.dispose();
		}
		return define;
	}

	/**
	 * Gets the avatar avatarName (cached, else downloaded from url and cached) and calls cb back
	 * with its texture, made on the render thread; nothing is called back on failure.
	 */
	public static void loadAvaterUpdata(final String url, final String avatarName, final Callback cb) {
		new Thread() {
			@Override
			public void run() {
				FileHandle f = file(avatarName);
				byte[] data = f.exists() ? f.readBytes() : HttpUtil.downloadFile(url);
				if (data == null || data.length == 0) {
					return;
				}
				final Pixmap pixmap;
				try {
					pixmap = new Pixmap(data, 0, data.length);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				if (!f.exists()) {
					saveImage(data, avatarName);
				}
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						Texture t = new Texture(pixmap);
						pixmap.dispose();
						cb.callback(t);
					}
				});
			}
		}.start();
	}

	public static void saveImage(byte[] data, String path) {
		file(path).writeBytes(data, false);
	}

	private static void setSelfAchieve(Texture t) {
		if (selfAchieve != null) {
			selfAchieve.dispose();
		}
		selfAchieve = t;
	}
}
