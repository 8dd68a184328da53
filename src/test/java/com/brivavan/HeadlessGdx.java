package com.brivavan;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * libGDX's headless backend for tests, with a 1280×720 window and a GL that draws nothing but
 * says every shader compiled.
 */
public class HeadlessGdx {
	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		final Graphics mock = Gdx.graphics;
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class }, (p, m, args) -> {
			switch (m.getName()) {
			case "getWidth":
			case "getBackBufferWidth":
				return 1280;
			case "getHeight":
			case "getBackBufferHeight":
				return 720;
			default:
				return m.invoke(mock, args);
			}
		});
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (p, m, args) -> {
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
			return r == int.class ? 1 : null;
		});
	}
}
