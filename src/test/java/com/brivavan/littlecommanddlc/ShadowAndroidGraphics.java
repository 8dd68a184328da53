package com.brivavan.littlecommanddlc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric gives no EGL, so libGDX's check that the device has OpenGL ES 2.0 answers yes, as a
 * phone's does. The game's GL view is then made as on a phone, and its GL thread waits for a
 * surface, which Robolectric never shows.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
