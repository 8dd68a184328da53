/*
 * Plain mutable state that RoleAccessor tweens. reset restores the same defaults the fields start
 * with.
 */
package com.brivavan.fairytween;

public class TweenRole {

	public float posx = 0;
	public float posy = 0;
	
	public float scaleX = 1;
	public float scaleY = 1;

	public float a = 1;

	public float r = 1;
	public float g = 1;
	public float b = 1;
	
	public float rotation = 0;
	
	public TweenRole() {

	}
	
	public void reset() {
		posx = 0;
		posy = 0;
		scaleX = 1;
		scaleY = 1;
		a = 1;
		r = 1;
		g = 1;
		b = 1;
		rotation = 0;
	}
}
