/*
 * Each frame, render throttles the frame rate, steps any camera move started by moveCamera, eases
 * the zoom towards targetPinchZoom, and then draws the world and the HUD through the subclass's
 * render and renderHUD. create calls initGameSettings before it sizes the cameras and the limit
 * rectangle from Global, so anything that call sets there is used. Every camera move in this class
 * goes through setCameraPos, which keeps the view inside the limit rectangle at the target zoom.
 * Touches and keys are dropped until the first frame has been drawn.
 */
package com.brivavan.android;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.brivavan.engine.Global;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * The application under the game: a world camera over the map (y grows downwards, zoom is screen
 * pixels per world pixel) and a fixed HUD, each with its Graphics. Every touch goes to the HUD
 * handler first, in HUD coordinates, then to the world handler in world coordinates. One finger
 * drags the view and two pinch its zoom, while both are enabled.
 */
public abstract class StageApplicationAdapter implements ApplicationListener, InputProcessor {
	public static StageApplicationAdapter instance;
	/**
	 * Incremented once per render call and never reset here.
	 */
	public static int renderTimes;

	public OrthographicCamera camera;
	/**
	 * The zoom the view eases towards; min and max both default to 1, so a pinch changes nothing
	 * until setPinchZoomSettings widens the range.
	 */
	public float targetPinchZoom = 1, minPinchZoom = 1, maxPinchZoom = 1;
	/**
	 * A drag or a pinch clears this, which drops the move without calling its callback.
	 */
	public boolean movingCamera;
	/** fingers down */
	public int currPoints;

	private OrthographicCamera hudCamera;
	private Graphics worldGraphics, hudGraphics;
	private SpriteBatch worldBatch, hudBatch;
	private int fps = 60;
	private long lastFrameTime;
	/**
	 * Set at the end of the first render; input that arrives before then is ignored.
	 */
	private boolean started;
	private boolean enablePinchZoom = true, enableDrag = true;
	/**
	 * zoom is the zoom shown, moved towards targetPinchZoom by at most zoomStep a frame;
	 * camera.zoom holds its inverse.
	 */
	private float zoom = 1, zoomStep = 0.05f;
	private int limitX, limitY, limitW, limitH;
	private float moveToX, moveToY;
	private int moveSpeed;
	private Callback moveCallback;
	/**
	 * The last screen positions of pointers 0 and 1; higher pointers are counted in currPoints but
	 * not tracked.
	 */
	private final Vector2[] touches = { new Vector2(), new Vector2() };
	/**
	 * The finger distance at the last pinch step; the new distance divided by it scales the zoom.
	 */
	private float pinchDistance;
	private final Vector3 tmp = new Vector3();

	public abstract void initGameSettings();

	public abstract void render(Graphics g);

	public abstract void renderHUD(Graphics g);

	@Override
	public void create() {
		instance = this;
		// Called before anything reads Global, so the screen and HUD sizes it leaves there size
		// the cameras and the limit.
		initGameSettings();
		limitW = Global.scrWidth;
		limitH = Global.scrHeight;
		camera = new OrthographicCamera();
		// With y flipped, world y grows downwards, as in the Graphics drawing calls.
		camera.setToOrtho(true, Global.scrWidth, Global.scrHeight);
		hudCamera = new OrthographicCamera();
		hudCamera.setToOrtho(true, Global.HUDWidth, Global.HUDHeight);
		worldBatch = new SpriteBatch();
		hudBatch = new SpriteBatch();
		worldGraphics = new Graphics(worldBatch, camera, hudCamera);
		hudGraphics = new Graphics(hudBatch, hudCamera, hudCamera);
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void render() {
		renderTimes++;
		limitFrameRate();
		if (movingCamera) {
			// Steps moveSpeed along the unit direction: from (0,0) to (30,40) at speed 10, len is
			// 50 and the view goes to (6,8); once len is within moveSpeed it snaps there and the
			// callback fires.
			float[] d = { moveToX - camera.position.x, moveToY - camera.position.y };
			float len = (float) Math.hypot(d[0], d[1]);
			if (len <= moveSpeed) {
				setCameraPos(moveToX, moveToY);
				movingCamera = false;
				if (moveCallback != null) {
					moveCallback.callback(Callback.SUCCESS);
				}
			} else {
				float x = camera.position.x, y = camera.position.y;
				setCameraPos(x + d[0] / len * moveSpeed, y + d[1] / len * moveSpeed);
				if (x == camera.position.x && y == camera.position.y) {
					// held at the limits: the move ends here
					moveToX = x;
					moveToY = y;
				}
			}
		}
		// Clamped each frame, so new bounds or a direct write to the public target take effect.
		targetPinchZoom = MathUtils.clamp(targetPinchZoom, minPinchZoom, maxPinchZoom);
		if (zoom != targetPinchZoom) {
			// With zoom 1, target 1.12 and step 0.05, the zoom goes 1.05, 1.10, then snaps to
			// 1.12.
			zoom = Math.abs(targetPinchZoom - zoom) <= zoomStep ? targetPinchZoom : zoom + Math.signum(targetPinchZoom - zoom) * zoomStep;
			// The allowed range of centres depends on the zoom, so the position is clamped again.
			setCameraPos(camera.position.x, camera.position.y);
		}
		// camera.zoom is world units per screen unit; a zoom of 2 gives 0.5 and shows half as much
		// world.
		camera.zoom = 1 / zoom;
		camera.update();
		hudCamera.update();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		render(worldGraphics);
		renderHUD(hudGraphics);
		started = true;
	}

	/**
	 * Desktop caps the frames itself; elsewhere the frame sleeps out its share of a second.
	 */
	private void limitFrameRate() {
		if (Gdx.app.getType() != ApplicationType.Desktop) {
			// At 60 fps a frame's share is 1000 / 60 = 16 ms; if the last frame ended 10 ms ago,
			// this sleeps 6 ms.
			long wait = lastFrameTime + 1000 / fps - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					// Restores the interrupt flag that sleep cleared.
					Thread.currentThread().interrupt();
				}
			}
			lastFrameTime = System.currentTimeMillis();
		}
	}

	public void setFps(int fps) {
		this.fps = fps;
		// On desktop this cap does the limiting; elsewhere limitFrameRate reads fps.
		Gdx.graphics.setForegroundFPS(fps);
	}

	public int getFps() {
		return fps;
	}

	@Override
	public void resize(int width, int height) {
		Global.setDevSize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (worldBatch != null) {
			worldBatch.dispose();
		}
		if (hudBatch != null) {
			hudBatch.dispose();
		}
	}

	public void setEnablePinchZoom(boolean enable) {
		enablePinchZoom = enable;
	}

	public void setEnableDrag(boolean enable) {
		enableDrag = enable;
	}

	public void setPinchZoomSettings(float min, float max, float step) {
		minPinchZoom = min;
		maxPinchZoom = max;
		zoomStep = step;
	}

	/**
	 * The world rectangle the view stays inside.
	 */
	public void setLimitRect(int x, int y, int w, int h) {
		limitX = x;
		limitY = y;
		limitW = w;
		limitH = h;
	}

	public void setScreenScale(float scale) {
		targetPinchZoom = scale;
		zoom = scale;
		camera.zoom = 1 / zoom;
		setCameraPos(camera.position.x, camera.position.y);
	}

	/**
	 * Centres the view on (x, y) at once, kept inside the limit rectangle.
	 */
	public void setCameraPos(float x, float y) {
		// Half the view in world pixels at the target zoom: a 1280-wide screen at zoom 2 gives
		// halfW 320.
		float halfW = Global.scrWidth / targetPinchZoom / 2, halfH = Global.scrHeight / targetPinchZoom / 2;
		// A limit narrower than the view centres it; otherwise x is kept between limitX + halfW
		// and limitX + limitW − halfW (320 to 1680 for a limit 0..2000 with halfW 320).
		camera.position.x = limitW <= halfW * 2 ? limitX + limitW / 2f : MathUtils.clamp(x, limitX + halfW, limitX + limitW - halfW);
		camera.position.y = limitH <= halfH * 2 ? limitY + limitH / 2f : MathUtils.clamp(y, limitY + halfH, limitY + limitH - halfH);
		camera.update();
	}

	/**
	 * Moves the view towards (x, y) by speed pixels a frame, then calls cb back.
	 */
	public void moveCamera(float x, float y, int speed, Callback cb) {
		moveToX = x;
		moveToY = y;
		moveSpeed = speed;
		moveCallback = cb;
		movingCamera = true;
	}

	/**
	 * World to HUD coordinates, at the zoom the view is going to.
	 */
	public Vector2 convertPt2HUD(float x, float y) {
		// With target zoom 2, the camera at x 500 and a HUD 1280 wide, world x 600 becomes 100 × 2
		// + 640 = 840.
		return new Vector2((x - camera.position.x) * targetPinchZoom + Global.HUDWidth / 2f, (y - camera.position.y) * targetPinchZoom + Global.HUDHeight / 2f);
	}

	/**
	 * The inverse of convertPt2HUD at the same target zoom.
	 */
	public Vector2 convertHUD2Pt(float x, float y) {
		return new Vector2((x - Global.HUDWidth / 2f) / targetPinchZoom + camera.position.x, (y - Global.HUDHeight / 2f) / targetPinchZoom + camera.position.y);
	}

	/**
	 * World-coordinate hooks; the value they return is what the matching InputProcessor method
	 * returns.
	 */
	public boolean pTouchDown(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchDragged(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchUp(float x, float y, int pointer) {
		return false;
	}

	/**
	 * HUD hooks get Global.HUDcurrX and HUDcurrY and run before the world hook of the same event.
	 */
	public void pHUDToucDown(float x, float y, int pointer) {
	}

	public void pHUDTouchDragged(float x, float y, int pointer) {
	}

	public void pHUDTouchUp(float x, float y, int pointer) {
	}

	public void pKeyDown(int keycode) {
	}

	public void pKeyUp(int keycode) {
	}

	public void pKeyTyped(char character) {
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (!started) {
			return false;
		}
		currPoints++;
		if (pointer < 2) {
			touches[pointer].set(screenX, screenY);
			// The pinch baseline is set whenever a tracked finger lands, from both stored
			// positions.
			pinchDistance = touches[0].dst(touches[1]);
		}
		hud(screenX, screenY);
		pHUDToucDown(Global.HUDcurrX, Global.HUDcurrY, pointer);
		camera.unproject(tmp.set(screenX, screenY, 0));
		return pTouchDown(tmp.x, tmp.y, pointer);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (!started) {
			return false;
		}
		if (pointer < 2) {
			// The delta is taken from the stored position before it is overwritten.
			float dx = screenX - touches[pointer].x, dy = screenY - touches[pointer].y;
			touches[pointer].set(screenX, screenY);
			if (enablePinchZoom && currPoints >= 2) {
				float d = touches[0].dst(touches[1]);
				if (pinchDistance > 0) {
					// A finger distance that grows from 200 to 240 at target 1 gives 1.2 before
					// clamping; zoom follows at once, with no easing.
					targetPinchZoom = MathUtils.clamp(targetPinchZoom * d / pinchDistance, minPinchZoom, maxPinchZoom);
					zoom = targetPinchZoom;
					movingCamera = false;
				}
				pinchDistance = d;
			} else if (enablePinchZoom && enableDrag && currPoints == 1) {
				// World pixels per device pixel: with a virtual width of 1280, a device 2560 wide
				// and zoom 2, this is 0.25; the view moves against the finger.
				float toWorld = Global.scrWidth / (float) Gdx.graphics.getWidth() / zoom;
				setCameraPos(camera.position.x - dx * toWorld, camera.position.y - dy * toWorld);
				movingCamera = false;
			}
		}
		hud(screenX, screenY);
		pHUDTouchDragged(Global.HUDcurrX, Global.HUDcurrY, pointer);
		camera.unproject(tmp.set(screenX, screenY, 0));
		return pTouchDragged(tmp.x, tmp.y, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (!started) {
			return false;
		}
		// Never drops below zero, even when more ups than downs arrive.
		currPoints = Math.max(0, currPoints - 1);
		hud(screenX, screenY);
		pHUDTouchUp(Global.HUDcurrX, Global.HUDcurrY, pointer);
		camera.unproject(tmp.set(screenX, screenY, 0));
		return pTouchUp(tmp.x, tmp.y, pointer);
	}

	private void hud(int screenX, int screenY) {
		// Device pixels scaled to HUD size: on a device 2560 wide with a HUD 1280 wide, x 1000
		// becomes 500.
		Global.HUDcurrX = screenX * Global.HUDWidth / (float) Gdx.graphics.getWidth();
		Global.HUDcurrY = screenY * Global.HUDHeight / (float) Gdx.graphics.getHeight();
	}

	@Override
	public boolean keyDown(int keycode) {
		if (started) {
			pKeyDown(keycode);
		}
		// Keys are never reported as handled.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (started) {
			pKeyUp(keycode);
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		if (started) {
			pKeyTyped(character);
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
