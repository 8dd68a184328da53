/*
 * Plays a one-shot grow-and-fade of one animation frame at a fixed point, advanced inside paint
 * rather than logic. Each paint call lowers step by one, drops alpha by a fixed amount and adds
 * scaleAdd to the scale. The first paint that finds step at zero marks the effect finished and
 * clears it.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class AnimScaleNotification extends Notification {
	public Playerr anim;
	public int frameId;
	private float x,y;
	public int step;
	private float scaleAdd;
	private float scale;
	private float alpha;
	private float alphaDec;
	private boolean needRecycle;

	public AnimScaleNotification(Playerr anim,int frameId,float scaleAdd,int step,float x,float y,boolean needRecycle) {
		super(1000000, 16);
		this.anim = anim;
		this.frameId = frameId;
		this.x = x;
		this.y = y;
		this.step = step;
		this.scaleAdd = scaleAdd;
		this.scale = 1;
		this.alpha = 1;
		// The amount is taken from the starting step, so alpha reaches 0 after exactly step
		// paints. For example, step 10 gives 0.1 per paint.
		this.alphaDec = alpha/step;
		this.needRecycle = needRecycle;
	}

	public void paint(Graphics g, float offx, float offy) {
		if (!finished) {
			if (step > 0) {
				step--;
				alpha -= alphaDec;
				scale += scaleAdd;
				g.setColor(1,1,1,alpha);
				g.setFilter(true);
				anim.getFrame(frameId).paintFrame(g, x, y, 0, false, scale, scale);
				g.setFilter(false);
				// Colour goes back to opaque white so later drawing is not tinted by this effect's
				// fade.
				g.setColor(1, 1, 1, 1);
			}else{
				finished = true;
				clear();
			}

		}
	}

	public void logic() {
		if (finished) {
		}
	}

	public void clear() {
		// The Playerr is released only when needRecycle is set; otherwise it is left as it is.
		if(needRecycle){
			if (anim != null) {
				anim.clear();
				anim = null;
			}
		}
	}

	public boolean HUDPointerPressed(float x, float y, int id) {
		return true;
	}

	public boolean HUDPointerReleased(float x, float y, int id) {
		return true;
	}
	public boolean HUDPointerDragged(float x, float y, int id) {
		return true;
	}
}
