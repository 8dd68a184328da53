/*
 * A tappable text field that draws either its hint or its entered text and hands editing to the
 * game's input handler. Draw clips to the area, inset 5 pixels on each side, and centres a grey
 * hint while the text is empty, or the text with a border otherwise. Press opens the handler's
 * input for this field only when the point falls inside the area, passing the style, MaxLength and
 * the strings given at construction. Text comes back through BackMessage and is held only in
 * context, which getString returns.
 */
package com.brivavan.littlecommander2.ui;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.ILSDefenseHandler;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.lan.Lan;

public class FairyTextField implements InputListener {

	public Texture pixmap;
	/**
	 * One of the constants below; Press passes it to openInput as the input type.
	 */
	public int style = STRING;
	public static final int NUMBER = 1;
	public static final int STRING = 2;
	public static final int EMAIL = 3;
	public static final int RESTNAME = 4;
	public CollisionArea area;
	/**
	 * Default hint; the constructor replaces it with Lan.hideString[0].
	 */
	public String hideString = "click enter text~";
	public String context = "";
	public int MaxLength = 0;
	private int fontSize = 28;

	/**
	 * Set by setCallback; the Press callback is a separate field.
	 */
	public Callback callBack;

	public ILSDefenseHandler handler;
	public Callback callback;
	private String[] str;

	public FairyTextField(CollisionArea area, int style, int MaxLength,
			String... msg) {
		this.area = area;
		this.style = style;
		this.MaxLength = MaxLength;
		// Read from LSDefenseMain.instance at construction, so that instance must exist before any
		// field is built.
		handler = LSDefenseMain.instance.handler;
		hideString = Lan.hideString[0];
		this.str = msg;
	}

	public void setCallback(Callback callBack) {
		this.callBack = callBack;
	}

	public void Draw(Graphics g, int offx, int offy) {
		g.setClipF(area.x + offx + 5, area.y + offy, area.width - 10,
				area.height);
		if (context.length() == 0) {
			// The hint is drawn at 80% of the font size; 28 gives 22, since the int cast drops the
			// .4.
			LSDefenseGame.instance.font.setSize((int) (fontSize * 0.8f));
			LSDefenseGame.instance.font.drawString(g, hideString,
					offx + area.centerX(), offy + area.centerY(), 0x3,
					0x676B6F);
		} else {
			LSDefenseGame.instance.font.setSize(fontSize);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, context,
					offx + area.centerX(), offy + area.centerY(), 0x3,
					0x333333, 0xE5E5E5, 0x3);
		}
		g.resetClip();
	}

	public void setFontSize(int fontsize) {
		this.fontSize = fontsize;
	}

	public void Press(float x, float y, Callback callback) {
		// Stored on every call, even when the point misses the area.
		this.callback = callback;
		if (area.contains(x, y)) {
			handler.openInput(this, style, MaxLength, str);
		}
	}

	public String getString() {
		return context;
	}

	public void setString(String str) {
		this.context = str;
	}

	public void setHideString(String str) {
		this.hideString = str;
	}

	@Override
	public void BackMessage(String str) {
		setString(str);
	}

	public void clear() {
		this.context = "";
	}

}
