/*
 * Renders text with one FreeType face through the batch of the Graphics given to each call.
 * setSize picks or builds the BitmapFont of a pixel size. Every measure or draw then runs layout,
 * which applies the current scale and markup setting and fills the shared GlyphLayout; the anchor
 * helpers read that layout's size afterwards. The bordered forms draw through the size's
 * BitmapFontCache, where glyph vertices can be recoloured.
 */
package com.brivavan.freetype;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.Align;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.engine.Sys;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's one TrueType font. Each size is made once, its glyphs as they are first drawn
 * (so Chinese needs no glyph list), and kept; setSize only switches. Text takes the alpha of the
 * Graphics it is drawn on, and "#rrggbb" in the WithColor forms sets the colour of what follows.
 */
public class FairyFont {
	private FreeTypeFontGenerator generator;
	/**
	 * Glyphs of every size share these 1024x1024 RGBA pages, with 1 pixel of padding.
	 */
	private PixmapPacker packer = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA8888, 1, false);
	private HashMap<Integer, BitmapFont> fonts = new HashMap<Integer, BitmapFont>();
	private HashMap<BitmapFont, BitmapFontCache> caches = new HashMap<BitmapFont, BitmapFontCache>();
	private BitmapFont font;
	private int size;
	private float scaleX = 1, scaleY = 1;
	/**
	 * Scratch objects shared by all calls: anchorX and anchorY read the last layout, and rgb and
	 * the drawString forms return color itself, so its value lasts only until the next set.
	 */
	private final GlyphLayout layout = new GlyphLayout();
	private final Color color = new Color();

	public FairyFont(String ttfPath, int size) {
		generator = new FreeTypeFontGenerator(CatFileReader.read(ttfPath));
		setSize(size);
	}

	/**
	 * The system font; the game's own font.ttf stands for it.
	 */
	public FairyFont(int size) {
		this(Sys.rootSuffix + "font.ttf", size);
	}

	public void setSize(int px) {
		size = px;
		font = fonts.get(px);
		if (font == null) {
			FreeTypeFontParameter p = new FreeTypeFontParameter();
			p.size = px;
			// flip suits the y-down coordinates of Graphics; incremental with no characters
			// renders each glyph only when a string first needs it, into the shared packer.
			p.flip = true;
			p.incremental = true;
			p.packer = packer;
			p.characters = "";
			p.minFilter = Texture.TextureFilter.Linear;
			p.magFilter = Texture.TextureFilter.Linear;
			font = generator.generateFont(p);
			font.setUseIntegerPositions(false);
			fonts.put(px, font);
			caches.put(font, new BitmapFontCache(font));
		}
	}

	public void setScale(float s) {
		setScale(s, s);
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public float getWidth(String s) {
		// Width 0 turns wrapping off, so this is the unwrapped width.
		layout(s, Color.WHITE, 0, false);
		return layout.width;
	}

	public float getHeight() {
		font.getData().setScale(scaleX, scaleY);
		return font.getLineHeight();
	}

	/**
	 * Breaks s into lines no wider than width, between any two characters; withColor leaves the
	 * "#rrggbb" codes out of the measure.
	 */
	public ArrayList<String> cutLine(String s, float width, boolean withColor) {
		ArrayList<String> lines = new ArrayList<String>();
		// The -1 limit keeps trailing empty paragraphs, so "a\n" gives the lines "a" and "".
		for (String para : s.split("\n", -1)) {
			int start = 0;
			for (int end = 1; end <= para.length(); end++) {
				// A line is cut before the character that overflows it, but never below one
				// character, so an oversized glyph still gets its own line; with room for 3 equal
				// glyphs, "abcdef" gives "abc" and "def".
				if (end - start > 1 && measure(para.substring(start, end), withColor) > width) {
					lines.add(para.substring(start, end - 1));
					start = end - 1;
				}
			}
			lines.add(para.substring(start));
		}
		return lines;
	}

	/**
	 * Breaks s into lines no wider than width between words; a longer word stands alone.
	 */
	public ArrayList<String> cutToken(String s, float width, boolean withColor) {
		ArrayList<String> lines = new ArrayList<String>();
		String line = "";
		for (String word : s.split(" ")) {
			String next = line.isEmpty() ? word : line + " " + word;
			// Only a non-empty line is broken, so a word wider than width is kept whole; with room
			// for 7 equal glyphs, "aa bb cc" gives "aa bb" and "cc".
			if (!line.isEmpty() && measure(next, withColor) > width) {
				lines.add(line);
				next = word;
			}
			line = next;
		}
		lines.add(line);
		return lines;
	}

	public String getMemInfo() {
		return "FairyFont sizes " + fonts.keySet() + ", current " + size + ", " + packer.getPages().size + " glyph pages of 1024x1024";
	}

	public void drawString(Graphics g, String s, float x, float y, int anchor) {
		Color c = g.getColor();
		// The Graphics colour is taken at alpha 1, since draw multiplies in g.a; keeping its own
		// alpha would count it twice.
		draw(g, s, x, y, anchor, color.set(c.r, c.g, c.b, 1), 0, false);
	}

	public void drawString(Graphics g, String s, float x, float y, int anchor, int rgb) {
		draw(g, s, x, y, anchor, rgb(rgb), 0, false);
	}

	public void drawStringWithColor(Graphics g, String s, float x, float y, int anchor, float maxWidth) {
		Color c = g.getColor();
		draw(g, s, x, y, anchor, color.set(c.r, c.g, c.b, 1), maxWidth, true);
	}

	public void drawStringMulti(Graphics g, String s, float x, float y, int anchor, float width) {
		Color c = g.getColor();
		draw(g, s, x, y, anchor, color.set(c.r, c.g, c.b, 1), width, false);
	}

	public void drawStringMulti(Graphics g, String s, float x, float y, int anchor, int rgb, float width) {
		draw(g, s, x, y, anchor, rgb(rgb), width, false);
	}

	public void drawStringMultiWithColor(Graphics g, String s, float x, float y, int anchor, float width) {
		drawStringWithColor(g, s, x, y, anchor, width);
	}

	public void drawStringMultiWithColor(Graphics g, String s, float x, float y, int anchor, float width, float lineHeight) {
		BitmapFont.BitmapFontData data = font.getData();
		// Scale is set before down is replaced: the same scale set again inside layout leaves down
		// alone, so the lines step by lineHeight; the old down is put back for later calls.
		data.setScale(scaleX, scaleY);
		float down = data.down;
		data.down = lineHeight;
		drawStringWithColor(g, s, x, y, anchor, width);
		data.down = down;
	}

	public void drawBorderedString(Graphics g, String s, float x, float y, int anchor, int borderRgb, int fillRgb) {
		drawBorderedStringWidth(g, s, x, y, anchor, borderRgb, fillRgb, 2);
	}

	public void drawBorderedStringRGBA(Graphics g, String s, float x, float y, int anchor, int borderRgb, int fillRgb) {
		drawBorderedString(g, s, x, y, anchor, borderRgb, fillRgb);
	}

	public void drawBorderedStringMulti(Graphics g, String s, float x, float y, int anchor, int borderRgb, int fillRgb, float width) {
		bordered(g, s, x, y, anchor, borderRgb, new int[] { fillRgb, fillRgb }, 2, width);
	}

	public void drawBorderedStringWidth(Graphics g, String s, float x, float y, int anchor, int borderRgb, int fillRgb, int borderWidth) {
		bordered(g, s, x, y, anchor, borderRgb, new int[] { fillRgb, fillRgb }, borderWidth, 0);
	}

	/**
	 * The fill runs from fillRgb2[0] at the top of each glyph to fillRgb2[1] at its bottom; the
	 * border is drawn when border is true.
	 */
	public void drawBorderedStringWidthBiColorRGBA(Graphics g, String s, float x, float y, int anchor, int borderRgb, int[] fillRgb2, int borderWidth,
			boolean border) {
		bordered(g, s, x, y, anchor, borderRgb, fillRgb2, border ? borderWidth : 0, 0);
	}

	private void bordered(Graphics g, String s, float x, float y, int anchor, int borderRgb, int[] fillRgb2, int borderWidth, float width) {
		BitmapFontCache cache = caches.get(font);
		// The border is the text in the border colour, cached once and drawn at the eight offsets
		// around left, top; borderWidth 2 puts copies 2 pixels off on each side and corner.
		layout(s, rgb(borderRgb).mul(1, 1, 1, g.a), width, false);
		float left = anchorX(x, anchor), top = anchorY(y, anchor);
		if (borderWidth > 0) {
			cache.setText(layout, 0, 0);
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					if (dx != 0 || dy != 0) {
						cache.setPosition(left + dx * borderWidth, top + dy * borderWidth);
						cache.draw(g.batch);
					}
				}
			}
		}
		layout(s, Color.WHITE, width, false);
		cache.setText(layout, left, top);
		// Each colour becomes float bits at once, because rgb returns the shared color that the
		// next call overwrites.
		float topColor = rgb(fillRgb2[0]).mul(1, 1, 1, g.a).toFloatBits();
		float bottomColor = rgb(fillRgb2[1]).mul(1, 1, 1, g.a).toFloatBits();
		for (int page = 0; page < font.getRegions().size; page++) {
			float[] v = cache.getVertices(page);
			// A glyph quad is 20 floats, 4 vertices of x, y, packed colour, u and v; the vertices
			// at the quad's smallest y, its top in this y-down view, get topColor and the rest
			// bottomColor, shading each glyph downwards.
			for (int q = 0; q < cache.getVertexCount(page); q += 20) {
				float minY = Math.min(Math.min(v[q + 1], v[q + 6]), Math.min(v[q + 11], v[q + 16]));
				for (int k = q; k < q + 20; k += 5) {
					v[k + 2] = v[k + 1] == minY ? topColor : bottomColor;
				}
			}
		}
		cache.draw(g.batch);
	}

	private void draw(Graphics g, String s, float x, float y, int anchor, Color c, float width, boolean withColor) {
		layout(s, c.mul(1, 1, 1, g.a), width, withColor);
		font.draw(g.batch, layout, anchorX(x, anchor), anchorY(y, anchor));
		font.getData().markupEnabled = false;
	}

	private void layout(String s, Color c, float width, boolean withColor) {
		font.getData().setScale(scaleX, scaleY);
		font.getData().markupEnabled = withColor;
		// Wrapping is on only for a positive width; lines stay left-aligned while the anchors
		// place the whole block.
		layout.setText(font, withColor ? markup(s) : s, c, width, Align.left, width > 0);
	}

	private float measure(String s, boolean withColor) {
		layout(s, Color.WHITE, 0, withColor);
		font.getData().markupEnabled = false;
		return layout.width;
	}

	/**
	 * HCENTER is checked before RIGHT; LEFT or no flag keeps x. A 40-pixel layout centred at 100
	 * starts at 80.
	 */
	private float anchorX(float x, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			return x - layout.width / 2;
		}
		return (anchor & Graphics.RIGHT) != 0 ? x - layout.width : x;
	}

	private float anchorY(float y, int anchor) {
		if ((anchor & Graphics.VCENTER) != 0) {
			return y - layout.height / 2;
		}
		// BOTTOM and BASELINE both put the bottom of the whole block at y.
		return (anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0 ? y - layout.height : y;
	}

	/**
	 * "#rrggbb" to libGDX colour markup, other '[' escaped.
	 */
	private static String markup(String s) {
		// Brackets are doubled before the codes become tags, or the tags' own brackets would be
		// doubled too; "#ff0000Hi" becomes "[#ff0000]Hi".
		return s.replace("[", "[[").replaceAll("#([0-9a-fA-F]{6})", "[#$1]");
	}

	private Color rgb(int rgb) {
		// The top byte is ignored and alpha set to 1; the result is the shared color.
		return color.set((rgb >> 16 & 0xff) / 255f, (rgb >> 8 & 0xff) / 255f, (rgb & 0xff) / 255f, 1);
	}

}
