/*
 * Static Android helpers for a libGDX game. They save screen captures to disk, convert between
 * Android Bitmaps and libGDX pixmaps, and decode images from the classpath or files. They also
 * trigger vibration, open or copy asset and local files, download URLs, produce non-negative
 * random numbers, and classify the SIM carrier from its IMSI. Most I/O helpers catch exceptions
 * and return null or false, but makeCapture and downloadFile throw IOException.
 */
package com.brivavan.littlecommanddlc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class AndroidTools {

	 /**
	  * These have the same values, 0, 1 and 2, that getSP returns.
	  */
	 public static final int CM = 0;
	 public static final int CU = 1;
	 public static final int CT = 2;
	 

	/**
	 * Prepended by createImageFromAssets to classpath resource names that do not already start
	 * with it.
	 */
	private static final String suffix = "/assets";
	
	public static File makeCapture(String filename) throws IOException{
		return makeCapture(filename, 1.0f);
	}
	
	/**
	 * Captures the current frame buffer, optionally resizes it by scale, and writes it to
	 * filename, appending ".png" when missing. A scale of 0.5 on a 800x480 screen produces a
	 * 400x240 image.
	 */
	public static File makeCapture(String filename, float scale) throws IOException {
		if (!filename.endsWith(".png")) {
			filename += ".png";
		}

		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		int rgb[] = new int[w * h];
		// libGDX returns RGBA bytes, 4 per pixel, flipped so that row 0 is the top of the screen.
		byte[] b = ScreenUtils.getFrameBufferPixels(true);
		for (int i = 0; i < rgb.length; i++) {
			// The pixel's alpha byte is passed first, then red, green and blue, turning RGBA bytes
			// into the ARGB int that Bitmap expects. For example, R=0x10, G=0x20, B=0x30, A=0xFF
			// gives 0xFF102030.
			rgb[i] = byteToInt2(b[(i << 2) + 3], b[i << 2],
					b[(i << 2) + 1], b[(i << 2) + 2]);
		}
		// The large pixel arrays are dropped and collection is requested before the next big
		// allocation.
		b = null;
		System.gc();
		Bitmap bitmap = Bitmap.createBitmap(rgb, w, h, Bitmap.Config.ARGB_8888);
		rgb = null;
		System.gc();
		if (scale != 1.0f) {
			Bitmap newBitmap = Bitmap.createBitmap((int) (w * scale),
					(int) (h * scale), Bitmap.Config.ARGB_8888);
			Canvas can = new Canvas(newBitmap);
			Paint paint = new Paint();
			can.drawBitmap(bitmap, new Rect(0, 0, w, h), new Rect(0, 0,
					(int) (w * scale), (int) (h * scale)), paint);
			bitmap.recycle();
			bitmap = newBitmap;
		}

		File png = new File(filename);
		if (png.exists()) {
			// Any existing file is removed so the new capture replaces it.
			png.delete();
		}
		png.createNewFile();
		DataOutputStream dou2 = new DataOutputStream(new FileOutputStream(png));
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, dou2);
		dou2.close();
		bitmap.recycle();
		System.gc();
		return png;
	}
	
	/**
	 * Packs four bytes into one int, with b0 in the highest byte and b3 in the lowest. Masking
	 * each byte with 0xFF stops sign extension, so a byte of -1 contributes 0xFF rather than
	 * 0xFFFFFFFF.
	 */
	public static int byteToInt2(byte b0, byte b1, byte b2,
			byte b3) {
		int i = 0;
		i |= b0 & 0xFF;
		i <<= 8;
		i |= b1 & 0xFF;
		i <<= 8;
		i |= b2 & 0xFF;
		i <<= 8;
		i |= b3 & 0xFF;
		return i;
	}

	public static Pixmap convertBitmapToPixmap(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		// Both sides are rounded up to a power of two, so a 100x60 bitmap gets a 128x64 pixmap.
		// Only the top-left 100x60 area is written.
		Pixmap pmp = new Pixmap(MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), Pixmap.Format.RGBA8888);
		int[] pixels = new int[width * height];
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// getPixels fills the array row by row, so pixel (x, y) is at index x + y * width.
				// Each value is an ARGB int that is split into 0-255 channels and scaled to 0-1
				// for setColor.
				int color = pixels[x + y * width];
				int a = ((color >> 24) & 0xff);
				int r = ((color >> 16) & 0xff);
				int g = ((color >> 8) & 0xff);
				int b = ((color) & 0xff);
	                    
				pmp.setColor(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
				pmp.drawPixel(x, y);
			}
		}
		return pmp;
	}

	public static Gdx2DPixmap convertBitmapToGdx2DPixmap(Bitmap bmp) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The bitmap is round-tripped through an in-memory PNG so that libGDX can decode it
		// itself.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return Gdx2DPixmap.newPixmap(new ByteArrayInputStream(baos.toByteArray()), 4);
	}
	
	private static BitmapFactory.Options sBitmapOptions = new BitmapFactory.Options();

    static {
        // Every image decoded with these options uses 16-bit RGB_565, which has no alpha channel,
        // so transparent pixels do not survive decoding.
        sBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    }
	
	public static Bitmap createImageFromAssets(String filename) {
		String fileName = filename;
		Bitmap bitmap = null;
		try {
			// A leading "/assets" is added when missing, so "/img/a.png" becomes
			// "/assets/img/a.png" and is looked up from the classpath root.
			if (!fileName.startsWith(suffix)) {
				fileName = suffix + fileName;
			}
			// The stream is null when the resource is absent. decodeStream then yields no bitmap,
			// and the method returns null.
			InputStream in = AndroidTools.class.getResourceAsStream(fileName);
			try {
				bitmap = BitmapFactory.decodeStream(in, null, sBitmapOptions);
			} finally {
				if (in != null) {
					in.close();
				}
			}
			in = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Decodes a file with the shared RGB_565 options and returns null if the file cannot be opened
	 * or read.
	 */
	public static Bitmap createImage(File file) {
		Bitmap bitmap = null;
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				bitmap = BitmapFactory.decodeStream(in, null, sBitmapOptions);
			} finally {
				in.close();
			}
			in = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public static Bitmap createImage(int width, int height){
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		return bitmap;
	}

	public static boolean vibrate(Activity activity, int milliseconds) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Android reads this pattern as a 10 ms wait and then one vibration of the given length.
		// Passing -1 to vibrate plays it once without repeating.
		long[] pattern = { 10, milliseconds }; // OFF/ON/OFF/ON...
		vibrator.vibrate(pattern, -1);
		return true;
	}
	
	public static DataInputStream getDataInputStream(Activity activity, String filename) {
		// A leading slash is removed because AssetManager expects paths relative to the assets
		// root.
		if (filename.startsWith("/")) {
			filename = filename.substring(1);
		}
		DataInputStream din = null;
		try {
			// A missing asset makes open throw IOException, which is printed, and null is
			// returned.
			din = new DataInputStream(activity.getAssets().open(filename));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return din;
	}

	/**
	 * On success both streams are closed, including the caller's fis, so the caller must not use
	 * it afterwards.
	 */
	public static boolean copyFile(DataInputStream fis, File toFile) {
		try {
			toFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(toFile);

			byte[] buf = new byte[4096];
			int bytesRead;
			while ((bytesRead = fis.read(buf)) != -1) {
					fos.write(buf, 0, bytesRead);
			}
			fos.flush();

			fos.close();
			fis.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean copyFile(String filename, String destFn) {
		try {
			File fromFile = new File(filename);
			File toFile = new File(destFn);
			// Returns false without copying when both names refer to the same abstract path. An
			// existing destination is overwritten.
			if (!fromFile.equals(toFile)) {
				toFile.createNewFile();
				FileInputStream fis = new FileInputStream(fromFile);
				FileOutputStream fos = new FileOutputStream(toFile);

				byte[] buf = new byte[4096];
				int bytesRead;
				while ((bytesRead = fis.read(buf)) != -1) {
					fos.write(buf, 0, bytesRead);
				}
				fos.flush();

				fos.close();
				fis.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void downloadFile(String url,String dstPath) throws IOException{
		URL myURL = new URL(url); 
		URLConnection conn = myURL.openConnection();
		conn.connect(); 
		InputStream is = conn.getInputStream();
		try {
			// Data is written to dstPath + "_temp" first, then renamed, so dstPath only appears
			// once the whole body has been written.
			OutputStream os = new FileOutputStream(dstPath+"_temp");
			try {
				byte buf[] = new byte[1024];
				while(true){
					int numread = is.read(buf);
					if(numread == -1) break;
					os.write(buf, 0, numread);
				}
			} finally {
				os.close();
			}
		} finally {
			is.close();
		}
		File file = new File(dstPath+"_temp");
		file.renameTo(new File(dstPath));
	}

	public static Random random = new Random();

	public static int getRandom(int lim) {
		// The unsigned shift clears the sign bit, giving a value in 0..2^31-1 before the modulus,
		// so the result lies in 0..lim-1. A lim of 0 throws ArithmeticException.
		return (random.nextInt() >>> 1) % lim;
	}

	public static int getRandomIn(int a,int b) {
		// The result is inclusive at both ends. For a=3 and b=5, the value is taken modulo 3,
		// giving 0..2, then shifted by 3 to give 3..5.
		return getRandom()%(b-a+1)+a;
	}
	
	public static int getRandom() {
		return random.nextInt() >>> 1;
	}
	
	/**
	 * 获取运营商代码
	 * 
	 * @param activity
	 * @return 0:中国移动或无或未知\1:中国联通\2:中国电信
	 */
	public static int getSP(Activity activity) {
		int sp = 0;
		TelephonyManager telManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId returns null when there is no SIM, and that case keeps the default of 0.
		String imsi = telManager.getSubscriberId();

		if (imsi != null) {
			// IMSIs that match none of these prefixes also fall through to 0.
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007")) {
				// 中国移动
				sp = 0;
			} else if (imsi.startsWith("46001")) {
				// 中国联通
				sp = 1;
			} else if (imsi.startsWith("46003")) {
				// 中国电信
				sp = 2;
			}
		}
		return sp;
	}
	
	/**
	 * 通过SIM卡的IMSI判断是否为中国运营商
	 * @param activity
	 * @return true:有SIM卡，并且IMSI以46开头\false:无SIM卡，或IMSI不以46开头
	 */
	public static boolean getSPInChina(Activity activity) {
		TelephonyManager telManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		if(imsi == null){
			return false;
		}
		// 46 is the leading part of China's mobile country code, so only the first two digits are
		// checked.
		if (imsi.startsWith("46")) {
			return true;
		} else {
			return false;
		}
	}
}
