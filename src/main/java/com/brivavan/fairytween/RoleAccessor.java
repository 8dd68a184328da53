/*
 * Tween Engine accessor for TweenRole. Each tween type maps to the same fields and slot counts as
 * FrameAccessor: two for position or scale, one for rotation or opacity, three for tint.
 */
package com.brivavan.fairytween;

import aurelienribon.tweenengine.TweenAccessor;

public class RoleAccessor implements TweenAccessor<TweenRole> {

	public static final int POS_XY = 1;
	public static final int SCALE_XY = 2;
	public static final int ROTATION = 3;
	public static final int OPACITY = 4;
	public static final int TINT = 5;
	@Override
	public int getValues(TweenRole target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.posx;
			returnValues[1] = target.posy;
			return 2;
		case SCALE_XY:
			returnValues[0] = target.scaleX;
			returnValues[1] = target.scaleY; 
			return 2;
		case ROTATION:
			returnValues[0] = target.rotation;
			return 1;
		case OPACITY:
			returnValues[0] = target.a;
			return 1;
		case TINT:
			returnValues[0] = target.r;
			returnValues[1] = target.g;
			returnValues[2] = target.b;
			return 3;
			default:
				// An unknown type asserts when assertions are enabled, and otherwise reports -1
				// values.
				assert false;
				return -1;
		}
	}

	
	@Override
	public void setValues(TweenRole target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.posx = newValues[0];
			target.posy = newValues[1];
			break;
		case SCALE_XY:
			target.scaleX = newValues[0];
			target.scaleY = newValues[1];
			break;
		case ROTATION:
			target.rotation = newValues[0];
			break;
		case OPACITY:
			target.a = newValues[0];
			break;
		case TINT:
			target.r = newValues[0];
			target.g = newValues[1];
			target.b = newValues[2];
			break;
		default:
			assert false;
			break;
		}
	}

}
