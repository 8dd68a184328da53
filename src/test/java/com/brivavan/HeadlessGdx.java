/*
 * Fills libGDX's Gdx globals so engine code can run under JUnit. Files, audio and input come from
 * the headless backend, while graphics, app and GL are dynamic proxies answering just the calls
 * the engine needs. Tests call start from @BeforeClass before touching Gdx, and the started flag
 * makes every later call a no-op. Runnables the engine posts wait in a shared list until a test
 * drains it with runPosted.
 */
package com.brivavan;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * libGDX's headless backend for tests, on the test's own thread: a desktop application with a
 * 1280×720 window and a GL that draws nothing but says every shader compiled and, as the
 * desktop's, is had on the thread that started it alone. Runnables posted to
 * the application run on runPosted().
 */
public class HeadlessGdx {
	/**
	 * Read and set only inside the synchronized start, so two test classes starting at once still
	 * install the globals just once.
	 */
	private static boolean started;
	/**
	 * Shared between postRunnable, which may be called from any thread, and runPosted; every
	 * access locks the list itself.
	 */
	private static final ArrayList<Runnable> posted = new ArrayList<Runnable>();

	public static synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		// Loads the native libraries that classes such as Pixmap call into, before any of them is
		// used.
		GdxNativesLoader.load();
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		Gdx.input = new MockInput();
		final Graphics mock = new MockGraphics();
		// Only the size and delta queries are answered here; every other Graphics method is
		// forwarded to MockGraphics.
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class }, (p, m, args) -> {
			switch (m.getName()) {
			case "getWidth":
			case "getBackBufferWidth":
				return 1280;
			case "getHeight":
			case "getBackBufferHeight":
				return 720;
			case "getDeltaTime":
				// A fixed delta makes time-based engine code step exactly 1/60 s per frame.
				return 1 / 60f;
			default:
				return m.invoke(mock, args);
			}
		});
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] { Application.class }, (p, m, args) -> {
			switch (m.getName()) {
			case "getType":
				return Application.ApplicationType.Desktop;
			case "postRunnable":
				synchronized (posted) {
					posted.add((Runnable) args[0]);
				}
				return null;
			case "log":
			case "error":
			case "debug":
				return null;
			// hashCode and equals are answered by identity, because the default branch would
			// return null for equals and fail when it is unboxed.
			case "hashCode":
				return System.identityHashCode(p);
			case "equals":
				return p == args[0];
			default:
				if (m.getReturnType() == int.class) {
					return 0;
				}
				return m.getReturnType() == long.class ? (Object) 0L : null;
			}
		});
		// The thread that called start is the only one allowed to use GL; calls from any other
		// thread throw.
		final Thread render = Thread.currentThread();
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (p, m, args) -> {
			if (Thread.currentThread() != render) {
				throw new IllegalStateException("No OpenGL context found in the current thread.");
			}
			// Writing 1 into the status buffer makes shader compile and link checks report
			// success.
			if ((m.getName().equals("glGetShaderiv") || m.getName().equals("glGetProgramiv"))
					&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) args[2]).put(0, 1);
			}
			Class<?> r = m.getReturnType();
			if (r == String.class) {
				return "";
			}
			if (r == boolean.class) {
				return false;
			}
			// Strings come back empty, booleans false, and int results 1, so generated handles are
			// non-zero; other types come back as null.
			return r == int.class ? 1 : null;
		});
	}

	/**
	 * Takes a snapshot and clears the list under the lock, then runs the runnables outside it. A
	 * runnable that posts another one queues it for the next call, and posting never waits on a
	 * running runnable.
	 */
	public static void runPosted() {
		ArrayList<Runnable> now;
		synchronized (posted) {
			now = new ArrayList<Runnable>(posted);
			posted.clear();
		}
		for (Runnable r : now) {
			r.run();
		}
	}
}
