package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * Decals over the map: one per module of the frame added, which callers place, turn and tint.
 * Decal space has y upwards (y = Global.scrHeight - map y); each render follows the view of the
 * map camera.
 */
public class DecalStage {
	public List<Decal> decals = new ArrayList<Decal>();
	public Frame frame;

	private final Camera mapCamera;
	private final OrthographicCamera camera;
	private DecalBatch batch;
	private final ArrayList<Updater> updaters = new ArrayList<Updater>();

	/**
	 * A stage over a map of width×height pixels, seen through the map's camera.
	 */
	public DecalStage(float width, float height, Camera mapCamera) {
		this.mapCamera = mapCamera;
		camera = new OrthographicCamera(Global.scrWidth, Global.scrHeight);
		camera.near = -Math.max(width, height);
		camera.far = Math.max(width, height);
	}

	public void clear() {
		decals.clear();
		updaters.clear();
		frame = null;
	}

	/**
	 * A decal for each module of f, in order.
	 */
	public void addFrame(Frame f, boolean hasTransparency) {
		frame = f;
		for (int i = 0; i < f.modules.length; i++) {
			TextureRegion r = new TextureRegion(f.modules[i].textureRegion);
			r.flip(false, true);
			decals.add(Decal.newDecal(f.modules[i].width, f.modules[i].height, r, hasTransparency));
		}
	}

	public void addUpdater(Updater u) {
		updaters.add(u);
	}

	public void update() {
		for (Updater u : updaters) {
			u.update();
		}
	}

	public void render() {
		if (batch == null) {
			batch = new DecalBatch(new CameraGroupStrategy(camera));
		}
		camera.position.set(mapCamera.position.x, Global.scrHeight - mapCamera.position.y, 0);
		if (mapCamera instanceof OrthographicCamera) {
			camera.zoom = ((OrthographicCamera) mapCamera).zoom;
		}
		camera.update();
		for (Decal d : decals) {
			batch.add(d);
		}
		batch.flush();
	}
}
