/*
 * Builds a temporary root holding one sprite and one particle definition, written field by field,
 * and points Global at it. It then tests Playerr action playback, the copies of collision areas a
 * frame hands out, and when a stopped particle system reports its death. The PNGs are written
 * through Sys.spriteRoot and Sys.particleRoot while the binaries go under dir directly, so the
 * tests rely on those roots pointing at dir's sprite and particle folders.
 */
package com.brivavan.engine.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.brivavan.HeadlessGdx;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.particle.CatParticleSystem;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnimationTest {
	static File dir;

	@BeforeClass
	public static void files() throws Exception {
		HeadlessGdx.start();
		dir = Files.createTempDirectory("lc2").toFile();
		Global.setRootSuffix(dir.getPath() + "/");
		new File(dir, "sprite").mkdir();
		new File(dir, "particle").mkdir();
		Pixmap p = new Pixmap(64, 32, Pixmap.Format.RGBA8888);
		PixmapIO.writePNG(Gdx.files.absolute(Sys.spriteRoot + "test.png"), p);
		PixmapIO.writePNG(Gdx.files.absolute(Sys.particleRoot + "dot.png"), p);
		// two modules, two frames, two actions: 0 = frame 0 for 2 ticks then frame 1 for 1
		DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, "sprite/test.bin")));
		out.writeInt(0x43414E31);
		out.writeShort(1);
		out.writeUTF("test.png");
		out.writeShort(2);
		out.writeShort(0); out.writeShort(0); out.writeShort(0); out.writeShort(32); out.writeShort(32);
		out.writeShort(0); out.writeShort(32); out.writeShort(0); out.writeShort(32); out.writeShort(16);
		out.writeShort(2);
		out.writeShort(2);
		// Frame 0's two module placements; the first starts at (-16, -16) and the second, 32 wide,
		// starts at x 16, giving the frame rectangle top -16 and width 16+32-(-16) = 64 checked in
		// areasComeBackMovedCopies.
		out.writeShort(0); out.writeShort(-16); out.writeShort(-16); out.writeByte(0);
		out.writeShort(1); out.writeShort(16); out.writeShort(-8); out.writeByte(2);
		out.writeShort(2);
		// Frame 0's collision areas: the 100-wide one at x -50 and the small one at x 10 checked
		// below.
		out.writeShort(-50); out.writeShort(-20); out.writeShort(100); out.writeShort(40);
		out.writeShort(10); out.writeShort(5); out.writeShort(4); out.writeShort(4);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(2);
		out.writeShort(2);
		out.writeShort(0); out.writeShort(2);
		out.writeShort(1); out.writeShort(1);
		out.writeShort(1);
		out.writeShort(1); out.writeShort(3);
		out.close();
		out = new DataOutputStream(new FileOutputStream(new File(dir, "particle/dot.par")));
		out.writeInt(0x43505331);
		out.writeUTF("dot.png");
		out.writeShort(50);
		out.writeFloat(100);
		out.writeFloat(0.2f); out.writeFloat(0.2f);
		out.writeFloat(-10); out.writeFloat(10); out.writeFloat(-10); out.writeFloat(10);
		out.writeFloat(0); out.writeFloat(0);
		out.writeFloat(8); out.writeFloat(2);
		out.writeInt(0xffffffff); out.writeInt(0x00ffffff);
		out.close();
	}

	@Test
	public void onceEndsAndLoopGoesOn() {
		Global.setFrameDuration(50);
		Playerr once = new Playerr(Sys.spriteRoot + "test", true, true);
		Playerr loop = new Playerr(Sys.spriteRoot + "test.bin");
		// A path with or without .bin loads the same group object, stored under the .bin path.
		assertSame("one file, one group", once.ag, loop.ag);
		assertEquals(Sys.spriteRoot + "test.bin", once.ag.path);
		// Count 1 plays the action once, while -1 repeats it.
		once.setAction(0, 1);
		loop.setAction(0, -1);
		once.playAction();
		// isFirstFrame is true on the first tick of the current frame: tick 1 on frame 0, tick 2
		// still on frame 0, tick 3 on frame 1.
		assertTrue(once.isFirstFrame());
		once.playAction();
		assertFalse(once.isFirstFrame());
		once.playAction();
		assertEquals(1, once.currentFrameID);
		assertTrue(once.isFirstFrame());
		assertFalse(once.isEnd());
		once.playAction();
		// After the action's last tick the player reports the end and stays on frame 1.
		assertTrue(once.isEnd());
		assertEquals(1, once.currentFrameID);
		// Thirty ticks are ten passes of the 3-tick action, and a repeating action never reports
		// the end.
		for (int i = 0; i < 30; i++) {
			loop.playAction();
			assertFalse(loop.isEnd());
		}
		once.playAction(0, 1);
		assertFalse("a finished action starts again", once.isEnd());
		assertEquals(0, once.currentFrameID);
		// A second clear must not fail, and a new Playerr can still load the file afterwards.
		once.clear();
		once.clear();
		assertEquals(2, new Playerr(Sys.spriteRoot + "test").getFrameSum());
	}

	@Test
	public void areasComeBackMovedCopies() {
		Playerr p = new Playerr(Sys.spriteRoot + "test");
		Frame f = p.getAction(0).getFrame(0);
		// Placing the frame at (640, 360) moves each area by that offset: -50 becomes 590, -20
		// becomes 340, and 10 becomes 650, so (652, 367) falls in the 4×4 area.
		CollisionArea[] areas = f.getReformedCollisionAreas(640, 360);
		assertEquals(590, areas[0].x, 0);
		assertEquals(340, areas[0].y, 0);
		assertEquals(100, areas[0].width, 0);
		assertEquals(640, areas[0].centerX(), 0);
		assertEquals(650, areas[1].x, 0);
		assertTrue(areas[1].contains(652, 367));
		assertEquals(-50, f.getCollisionArea(0).x, 0);
		// Changing a returned area leaves the frame's own areas and later results unchanged.
		areas[0].x = 0;
		assertEquals(590, f.getReformedCollisionAreas(640, 360)[0].x, 0);
		Rectangle box = f.getRectangle();
		assertEquals(-16, box.y, 0);
		assertEquals(64, box.width, 0);
		p.clear();
	}

	@Test
	public void stoppedSystemDiesOnceAfterItsLastParticle() throws Exception {
		ParticleSystemDef def = new ParticleSystemDef();
		def.read(Tool.getDataInputStream(Sys.particleRoot + "dot.par"));
		CatParticleSystem ps = def.createParticleSystem(false);
		final int[] deaths = { 0 };
		ps.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {
			public void handle() {
				deaths[0]++;
			}
		});
		ps.setPosition(100, 100);
		ps.setLifeCycle(Integer.MAX_VALUE);
		// Ten 0.05 s updates fill the system with particles while it emits without end.
		for (int i = 0; i < 10; i++) {
			ps.onUpdate();
		}
		// With the count at 0, each update ages and removes particles; the handler may fire only
		// on the first update that finds none left.
		ps.setLifeCycle(0);
		for (int i = 0; i < 3; i++) {
			ps.onUpdate();
			assertEquals("particles still live", 0, deaths[0]);
		}
		for (int i = 0; i < 10; i++) {
			ps.onUpdate();
		}
		// The extra updates after the last particle is gone still leave exactly one call.
		assertEquals(1, deaths[0]);
	}
}
