/*
 * Tests core engine pieces on the headless backend. They cover how StageApplicationAdapter passes
 * a touch to the HUD handler and then, through the camera, to the world handler, and how the
 * camera is kept inside a limit rectangle. They also cover how SimpleGame swaps subsystems, how
 * DataBase records round-trip and notice altered bytes, and how Graphics places images by anchor
 * and reads ARGB colours.
 */
package com.brivavan.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.brivavan.HeadlessGdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

public class EngineCoreTest {

	@BeforeClass
	public static void gdx() {
		HeadlessGdx.start();
	}

	/**
	 * Records each HUD and world touch as a string, so the order and the converted coordinates can
	 * be checked together.
	 */
	static class Recorder extends StageApplicationAdapter {
		ArrayList<String> calls = new ArrayList<String>();

		public void initGameSettings() {
			// A 1280×720 screen and HUD make HUD pixels equal screen pixels, which the coordinate
			// checks below rely on.
			Global.setScreenResolution(1280, 720);
			Global.setHUDResolution(1280, 720);
		}

		public void render(Graphics g) {
		}

		public void renderHUD(Graphics g) {
		}

		public void pHUDToucDown(float x, float y, int pointer) {
			calls.add("hud " + Math.round(x) + "," + Math.round(y));
		}

		public boolean pTouchDown(float x, float y, int pointer) {
			calls.add("world " + Math.round(x) + "," + Math.round(y));
			return false;
		}
	}

	@Test
	public void touchGoesToTheHudThenToTheWorldThroughTheCamera() {
		Recorder app = new Recorder();
		app.create();
		app.touchDown(10, 10, 0, 0);
		// The touch made before the first render() is not recorded at all.
		assertTrue("input waits for the first frame", app.calls.isEmpty());
		app.render();
		app.setLimitRect(0, 0, 2560, 1440);
		app.setPinchZoomSettings(0.5f, 2, 0.05f);
		// At scale 1 a view centred on (1000, 500) spans 1280×720, so HUD point (0, 0) maps to
		// world (1000-640, 500-360) = (360, 140).
		app.setCameraPos(1000, 500);
		app.touchDown(0, 0, 0, 0);
		app.touchUp(0, 0, 0, 0);
		app.targetPinchZoom = 2;
		app.setScreenScale(2);
		app.setCameraPos(1000, 500);
		// After scale 2 and re-centring on (1000, 500), HUD point (1280, 720) maps to (1000 +
		// 640/2, 500 + 360/2) = (1320, 680).
		app.render();
		app.touchDown(1280, 720, 0, 0);
		assertEquals("[hud 0,0, world 360,140, hud 1280,720, world 1320,680]", app.calls.toString());
		// The two conversion helpers agree with the touch path and invert each other at that
		// point.
		assertEquals(1320, app.convertHUD2Pt(1280, 720).x, 0.01f);
		assertEquals(720, app.convertPt2HUD(1320, 680).y, 0.01f);
	}

	@Test
	public void viewStaysInsideTheLimit() {
		Recorder app = new Recorder();
		app.create();
		app.setLimitRect(0, 0, 1600, 900);
		// Asking for (0, 2000) inside a 1600×900 limit clamps the centre to half a view from the
		// edges: x 640, and y 900-360 = 540.
		app.setCameraPos(0, 2000);
		assertEquals(640, app.camera.position.x, 0);
		assertEquals(540, app.camera.position.y, 0);
	}

	@Test
	public void switchClearsTheOldAndInitsTheNew() {
		final ArrayList<String> calls = new ArrayList<String>();
		class Part extends SubSys {
			String name;

			Part(String name) {
				this.name = name;
			}

			public void init() {
				calls.add(name + ".init");
			}

			public void clear() {
				calls.add(name + ".clear");
			}

			public void logic() {
				calls.add(name + ".logic");
			}
		}
		final Part a = new Part("a"), b = new Part("b");
		SimpleGame game = new SimpleGame() {
			public void onLoadFinish() {
				calls.add("loaded");
				setCurrSys(a, true, true, null);
			}
		};
		// The two logic calls together give the load callback, a.init and exactly one a.logic.
		game.logic();
		game.logic();
		// The switch runs within this call: a is cleared, then b is initialised, then the callback
		// gets code 0 with currSubSys already set to b.
		game.setCurrSys(b, true, true, new Callback() {
			public void callback(int code) {
				calls.add("callback " + code + " " + (game.currSubSys == b));
			}
		});
		assertEquals("[loaded, a.init, a.logic, a.clear, b.init, callback 0 true]", calls.toString());
	}

	@Test
	public void recordGivesBackWhatWasStored() throws Exception {
		// A name unique to each run keeps records from earlier runs out of the way.
		String name = "test-" + System.nanoTime();
		DataBase db = new DataBase("brivavan/test/", name);
		db.setAntiCrack(true);
		db.putUTF("commander");
		db.putBool(true);
		db.putFloat(0.5f);
		db.putInt(100);
		db.storeRec();

		DataBase read = new DataBase("brivavan/test/", name);
		read.setAntiCrack(true);
		assertTrue(read.exists());
		assertTrue(read.isLegal());
		// getCrackedRec returns the stored values in the order they were put, in DataInput
		// encoding with nothing after them; available() being 0 checks that.
		DataInputStream din = new DataInputStream(new ByteArrayInputStream(read.getCrackedRec()));
		assertEquals("commander", din.readUTF());
		assertTrue(din.readBoolean());
		assertEquals(0.5f, din.readFloat(), 0);
		assertEquals(100, din.readInt());
		assertEquals(0, din.available());

		FileHandle file = Gdx.files.external("brivavan/test/" + name);
		byte[] bytes = file.readBytes();
		// Flipping one bit of the stored file must make isLegal fail.
		bytes[2] ^= 1;
		file.writeBytes(bytes, false);
		assertFalse(read.isLegal());
		assertFalse(new DataBase("brivavan/test/", name + "-none").exists());
		file.delete();
	}

	@Test
	public void imagesArePlacedByTheirAnchor() {
		final ArrayList<float[]> draws = new ArrayList<float[]>();
		// The subclass records each draw's x, y, width and height instead of drawing.
		SpriteBatch batch = new SpriteBatch() {
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				draws.add(new float[] { x, y, width, height });
			}
		};
		OrthographicCamera cam = new OrthographicCamera();
		cam.setToOrtho(true, 1280, 720);
		Graphics g = new Graphics(batch, cam, cam);
		TextureRegion r = new TextureRegion(new Texture(new Pixmap(40, 20, Pixmap.Format.RGBA8888)));
		// For a 40×20 image at (100, 100), centring gives (80, 90), RIGHT|BOTTOM gives (60, 80),
		// and LEFT|TOP leaves (100, 100).
		g.drawImage(r, 100, 100, 40, 20, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(r, 100, 100, 40, 20, Graphics.RIGHT | Graphics.BOTTOM);
		g.drawImage(r, 100, 100, 40, 20, Graphics.LEFT | Graphics.TOP);
		assertArrayEquals(new float[] { 80, 90, 40, 20 }, draws.get(0), 0);
		assertArrayEquals(new float[] { 60, 80, 40, 20 }, draws.get(1), 0);
		assertArrayEquals(new float[] { 100, 100, 40, 20 }, draws.get(2), 0);
		g.setColor(0x80ff0000);
		assertEquals(128 / 255f, g.a, 0.001f);
		// A colour whose alpha byte is zero is treated as opaque, and the batch's colour is
		// updated to match.
		g.setColor(0x00ff00);
		assertEquals(1, g.a, 0);
		assertEquals(1, batch.getColor().g, 0);
	}
}
