import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Makes the game's data folder, "Little DataArticles-Combine/", from the readable sources in
 * data/. Run from the repository root: java data/Convert.java
 *
 * data/def/NAME.tsv       a def table: a line of name:type columns (i8 i16 i32 i64 f32 bool utf),
 *                         then one row a line, tab-separated; makes def/NAME.bin
 * data/sprite/NAME.txt    an animation (see sprite()); makes sprite/NAME.bin and sprite/NAME.png
 * data/img.txt            plain images: "FILE W H COLOUR [WORD]" a line, under the data root;
 *                         "fill X,Y W H COLOUR" lines after one fill a rectangle of it
 * data/particle/NAME.txt  a particle system, "key value" lines; makes particle/NAME.par
 * data/map/NAME.txt       a map (see map()); makes map/NAME.map and map/NAME.map.path
 * data/sounds.txt         sound names; each becomes a copy of data/silent.ogg under sound/
 * data/font.txt           the TrueType font (Latin and Chinese) copied to font.ttf
 * Lines starting with # are comments.
 */
public class Convert {
	static final Path SRC = Path.of("data");
	static final Path OUT = Path.of("Little DataArticles-Combine");
	static Font font;

	public static void main(String[] args) throws Exception {
		Path fontFile = Path.of(lines(SRC.resolve("font.txt")).get(0));
		Files.createDirectories(OUT);
		Files.copy(fontFile, OUT.resolve("font.ttf"), StandardCopyOption.REPLACE_EXISTING);
		font = Font.createFont(Font.TRUETYPE_FONT, fontFile.toFile());
		for (String kind : new String[] { "def", "sprite", "particle", "map", "img", "sound" }) {
			Files.createDirectories(OUT.resolve(kind));
		}
		for (File f : list("def", ".tsv")) {
			def(f);
		}
		for (File f : list("sprite", ".txt")) {
			sprite(f);
		}
		for (File f : list("particle", ".txt")) {
			particle(f);
		}
		for (File f : list("map", ".txt")) {
			map(f);
		}
		BufferedImage img = null;
		String file = null;
		for (String l : lines(SRC.resolve("img.txt"))) {
			String[] w = l.split("\\s+", 5);
			if (w[0].equals("fill")) {
				Graphics2D g = img.createGraphics();
				g.setComposite(AlphaComposite.Src);
				long c = Long.parseLong(w[4].substring(1), 16);
				g.setColor(new Color((int) (w[4].length() > 7 ? c : 0xff000000L | c), true));
				String[] r = w[1].split(",");
				g.fillRect(Integer.parseInt(r[0]), Integer.parseInt(r[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
			} else {
				img = box(Integer.parseInt(w[1]), Integer.parseInt(w[2]), w[3], w.length > 4 ? w[4] : "");
				file = w[0];
			}
			ImageIO.write(img, "png", OUT.resolve(file).toFile());
		}
		for (String l : lines(SRC.resolve("sounds.txt"))) {
			String name = l.endsWith(".ogg") ? l : l + ".ogg";
			Files.copy(SRC.resolve("silent.ogg"), OUT.resolve("sound").resolve(name), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	static File[] list(String dir, String ext) {
		File[] files = SRC.resolve(dir).toFile().listFiles((d, n) -> n.endsWith(ext));
		if (files == null) {
			return new File[0];
		}
		java.util.Arrays.sort(files);
		return files;
	}

	/** the lines of a source, without comments and blank lines */
	static List<String> lines(Path p) throws IOException {
		List<String> out = new ArrayList<String>();
		for (String l : Files.readAllLines(p, StandardCharsets.UTF_8)) {
			if (!l.isBlank() && !l.startsWith("#")) {
				out.add(l.strip());
			}
		}
		return out;
	}

	static DataOutputStream out(String dir, String name) throws IOException {
		return new DataOutputStream(new FileOutputStream(OUT.resolve(dir).resolve(name).toFile()));
	}

	static String base(File f) {
		return f.getName().substring(0, f.getName().lastIndexOf('.'));
	}

	/**
	 * int columns, a type code a column (0 byte, 1 short, 2 int, 3 string), int rows, the rows.
	 */
	static void def(File f) throws IOException {
		List<String> rows = new ArrayList<String>();
		for (String l : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
			if (!l.isBlank() && !l.startsWith("#")) {
				rows.add(l);
			}
		}
		String[] cols = rows.remove(0).split("\t");
		String[] types = new String[cols.length];
		try (DataOutputStream out = out("def", base(f) + ".bin")) {
			out.writeInt(cols.length);
			for (int i = 0; i < cols.length; i++) {
				types[i] = cols[i].substring(cols[i].indexOf(':') + 1);
				out.writeByte(types[i].equals("i8") ? 0 : types[i].equals("i16") ? 1 : types[i].equals("utf") ? 3 : 2);
			}
			out.writeInt(rows.size());
			for (String row : rows) {
				String[] v = row.split("\t", -1);
				if (v.length != cols.length) {
					throw new IOException(f + ": " + v.length + " cells, " + cols.length + " columns: " + row);
				}
				for (int i = 0; i < v.length; i++) {
					value(out, types[i], v[i]);
				}
			}
		}
	}

	static void value(DataOutputStream out, String type, String v) throws IOException {
		switch (type) {
		case "i8":
			out.writeByte(Integer.parseInt(v));
			break;
		case "i16":
			out.writeShort(Integer.parseInt(v));
			break;
		case "i64":
			out.writeLong(Long.parseLong(v));
			break;
		case "f32":
			out.writeFloat(Float.parseFloat(v));
			break;
		case "bool":
			out.writeBoolean(Boolean.parseBoolean(v));
			break;
		case "utf":
			out.writeUTF(v);
			break;
		default:
			out.writeInt(Integer.parseInt(v));
		}
	}

	/**
	 * An animation, the layout atop Playerr. Its source:
	 * box NAME W H COLOUR [WORD]   a picture: a rectangle of COLOUR (#rrggbb or #aarrggbb) with a
	 *                              darker edge and WORD on it; boxes are packed into NAME.png
	 * frame                         a new frame of the pool; the lines below fill it:
	 *   put BOX X Y [mirror]        BOX with its top-left at X, Y from the frame's origin
	 *   putc BOX [X Y]              BOX centred on X, Y (0, 0 when left out)
	 *   area X Y W H                a collision area, top-left X, Y
	 *   areac X Y W H               a collision area centred on X, Y
	 *   grid N X Y W H COLS DX DY   N areas W×H, COLS a row, the first at X, Y, then DX, DY apart
	 * copy N                        N more frames the same as the last
	 * action STEP...                a new action; a STEP is FRAME[:TICKS] or FIRST-LAST (1 tick each)
	 * gen STEPS AREAS BOX           a new action of STEPS new frames, each BOX centred and AREAS
	 *                               areas laid over the 1280×720 screen around the origin
	 * turn STEPS BOX GUN R          a new action of STEPS new frames, each BOX centred and GUN R
	 *                               pixels out, turned k × 360 / STEPS − 180 degrees in frame k
	 *                               (0 along x, growing towards y), with two collision areas at
	 *                               the gun's mouth
	 */
	static void sprite(File f) throws IOException {
		Map<String, BufferedImage> boxes = new LinkedHashMap<String, BufferedImage>();
		List<List<int[]>> places = new ArrayList<List<int[]>>();
		List<List<int[]>> areas = new ArrayList<List<int[]>>();
		List<List<int[]>> actions = new ArrayList<List<int[]>>();
		List<String> boxNames = new ArrayList<String>();
		for (String l : lines(f.toPath())) {
			String[] w = l.split("\\s+");
			switch (w[0]) {
			case "box":
				boxes.put(w[1], box(i(w[2]), i(w[3]), w[4], l.split("\\s+", 6).length > 5 ? l.split("\\s+", 6)[5] : ""));
				boxNames.add(w[1]);
				break;
			case "frame":
				places.add(new ArrayList<int[]>());
				areas.add(new ArrayList<int[]>());
				break;
			case "put":
			case "putc": {
				int b = boxNames.indexOf(w[1]);
				if (b < 0) {
					throw new IOException(f + ": no box " + w[1]);
				}
				BufferedImage img = boxes.get(w[1]);
				int x = w.length > 2 ? i(w[2]) : 0, y = w.length > 3 ? i(w[3]) : 0;
				if (w[0].equals("putc")) {
					x -= img.getWidth() / 2;
					y -= img.getHeight() / 2;
				}
				last(places).add(new int[] { b, x, y, w.length > 4 && w[4].equals("mirror") ? 2 : 0 });
				break;
			}
			case "area":
				last(areas).add(new int[] { i(w[1]), i(w[2]), i(w[3]), i(w[4]) });
				break;
			case "areac":
				last(areas).add(new int[] { i(w[1]) - i(w[3]) / 2, i(w[2]) - i(w[4]) / 2, i(w[3]), i(w[4]) });
				break;
			case "grid":
				for (int k = 0; k < i(w[1]); k++) {
					last(areas).add(new int[] { i(w[2]) + k % i(w[6]) * i(w[7]), i(w[3]) + k / i(w[6]) * i(w[8]), i(w[4]), i(w[5]) });
				}
				break;
			case "copy":
				for (int k = 0; k < i(w[1]); k++) {
					places.add(new ArrayList<int[]>(last(places)));
					areas.add(new ArrayList<int[]>(last(areas)));
				}
				break;
			case "action": {
				List<int[]> steps = new ArrayList<int[]>();
				for (int k = 1; k < w.length; k++) {
					if (w[k].contains("-")) {
						for (int s = i(w[k].split("-")[0]); s <= i(w[k].split("-")[1]); s++) {
							steps.add(new int[] { s, 1 });
						}
					} else {
						String[] st = w[k].split(":");
						steps.add(new int[] { i(st[0]), st.length > 1 ? i(st[1]) : 1 });
					}
				}
				actions.add(steps);
				break;
			}
			case "gen": {
				int b = boxNames.indexOf(w[3]);
				BufferedImage img = boxes.get(w[3]);
				int n = i(w[2]), cols = Math.max(1, (int) Math.ceil(Math.sqrt(n * 16 / 9.0))), rows = Math.max(1, (n + cols - 1) / cols);
				List<int[]> steps = new ArrayList<int[]>();
				for (int s = 0; s < i(w[1]); s++) {
					List<int[]> p = new ArrayList<int[]>();
					p.add(new int[] { b, -img.getWidth() / 2, -img.getHeight() / 2, 0 });
					List<int[]> a = new ArrayList<int[]>();
					for (int k = 0; k < n; k++) {
						int cw = 1280 / cols, ch = 720 / rows;
						a.add(new int[] { -640 + k % cols * cw + 4, -360 + k / cols * ch + 4, cw - 8, ch - 8 });
					}
					steps.add(new int[] { places.size(), 1 });
					places.add(p);
					areas.add(a);
				}
				actions.add(steps);
				break;
			}
			case "turn": {
				BufferedImage body = boxes.get(w[2]), gun = boxes.get(w[3]);
				List<int[]> steps = new ArrayList<int[]>();
				for (int s = 0; s < i(w[1]); s++) {
					double a = Math.toRadians(s * 360.0 / i(w[1]) - 180);
					int gx = (int) Math.round(Math.cos(a) * i(w[4])), gy = (int) Math.round(Math.sin(a) * i(w[4]));
					List<int[]> p = new ArrayList<int[]>();
					p.add(new int[] { boxNames.indexOf(w[2]), -body.getWidth() / 2, -body.getHeight() / 2, 0 });
					p.add(new int[] { boxNames.indexOf(w[3]), gx - gun.getWidth() / 2, gy - gun.getHeight() / 2, 0 });
					List<int[]> a2 = new ArrayList<int[]>();
					a2.add(new int[] { gx - 2, gy - 2, 4, 4 });
					a2.add(new int[] { gx - 2, gy - 2, 4, 4 });
					steps.add(new int[] { places.size(), 1 });
					places.add(p);
					areas.add(a2);
				}
				actions.add(steps);
				break;
			}
			default:
				throw new IOException(f + ": what is " + l);
			}
		}
		// shelf-pack the boxes into images of 2048 x 4096 at most (what any GL takes): NAME.png,
		// then NAME_1.png and on
		int[][] at = new int[boxNames.size()][];
		List<int[]> pages = new ArrayList<int[]>();
		pages.add(new int[] { 1, 1 });
		int x = 0, y = 0, shelf = 0;
		for (int b = 0; b < at.length; b++) {
			BufferedImage img = boxes.get(boxNames.get(b));
			if (x + img.getWidth() > 2048) {
				x = 0;
				y += shelf;
				shelf = 0;
			}
			if (y + img.getHeight() > 4096) {
				pages.add(new int[] { 1, 1 });
				x = 0;
				y = 0;
				shelf = 0;
			}
			at[b] = new int[] { pages.size() - 1, x, y };
			x += img.getWidth();
			shelf = Math.max(shelf, img.getHeight());
			last(pages)[0] = Math.max(last(pages)[0], x);
			last(pages)[1] = Math.max(last(pages)[1], y + shelf);
		}
		String name = base(f);
		for (int k = 0; k < pages.size(); k++) {
			BufferedImage atlas = new BufferedImage(pages.get(k)[0], pages.get(k)[1], BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = atlas.createGraphics();
			for (int b = 0; b < at.length; b++) {
				if (at[b][0] == k) {
					g.drawImage(boxes.get(boxNames.get(b)), at[b][1], at[b][2], null);
				}
			}
			g.dispose();
			ImageIO.write(atlas, "png", OUT.resolve("sprite").resolve(name + (k > 0 ? "_" + k : "") + ".png").toFile());
		}
		try (DataOutputStream out = out("sprite", name + ".bin")) {
			out.writeInt(0x43414E31);
			out.writeShort(pages.size());
			for (int k = 0; k < pages.size(); k++) {
				out.writeUTF(name + (k > 0 ? "_" + k : "") + ".png");
			}
			out.writeShort(at.length);
			for (int b = 0; b < at.length; b++) {
				BufferedImage img = boxes.get(boxNames.get(b));
				out.writeShort(at[b][0]);
				out.writeShort(at[b][1]);
				out.writeShort(at[b][2]);
				out.writeShort(img.getWidth());
				out.writeShort(img.getHeight());
			}
			out.writeShort(places.size());
			for (int k = 0; k < places.size(); k++) {
				out.writeShort(places.get(k).size());
				for (int[] p : places.get(k)) {
					out.writeShort(p[0]);
					out.writeShort(p[1]);
					out.writeShort(p[2]);
					out.writeByte(p[3]);
				}
				out.writeShort(areas.get(k).size());
				for (int[] a : areas.get(k)) {
					for (int v : a) {
						out.writeShort(v);
					}
				}
			}
			out.writeShort(actions.size());
			for (List<int[]> steps : actions) {
				out.writeShort(steps.size());
				for (int[] s : steps) {
					if (s[0] >= places.size()) {
						throw new IOException(f + ": no frame " + s[0]);
					}
					out.writeShort(s[0]);
					out.writeShort(s[1]);
				}
			}
		}
	}

	static <T> T last(List<T> list) {
		return list.get(list.size() - 1);
	}

	static int i(String s) {
		return Integer.parseInt(s);
	}

	/**
	 * A placeholder picture: a rectangle of the colour, a darker edge and the word in black or
	 * white, whichever reads better on it (white on a see-through box).
	 */
	static BufferedImage box(int w, int h, String colour, String word) {
		long c = Long.parseLong(colour.substring(1), 16);
		Color fill = new Color((int) (colour.length() > 7 ? c : 0xff000000L | c), true);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setComposite(AlphaComposite.Src);
		g.setColor(fill);
		g.fillRect(0, 0, w, h);
		int edge = fill.getAlpha() == 0 ? 0 : Math.min(3, Math.min(w, h) / 8);
		if (edge > 0) {
			g.setColor(new Color(fill.getRed() * 3 / 5, fill.getGreen() * 3 / 5, fill.getBlue() * 3 / 5, fill.getAlpha()));
			for (int k = 0; k < edge; k++) {
				g.drawRect(k, k, w - 1 - 2 * k, h - 1 - 2 * k);
			}
		}
		if (!word.isEmpty()) {
			g.setComposite(AlphaComposite.SrcOver);
			boolean dark = fill.getRed() * 299 + fill.getGreen() * 587 + fill.getBlue() * 114 > 140000 && fill.getAlpha() >= 100;
			g.setColor(dark ? Color.BLACK : Color.WHITE);
			float size = Math.min(h * 0.7f, 40);
			FontMetrics m;
			do {
				g.setFont(font.deriveFont(Font.BOLD, size));
				m = g.getFontMetrics();
				size -= 1;
			} while (m.stringWidth(word) > w - 4 && size > 6);
			g.drawString(word, (w - m.stringWidth(word)) / 2, (h - m.getHeight()) / 2 + m.getAscent());
		}
		g.dispose();
		return img;
	}

	/**
	 * "key value" lines into the layout atop ParticleSystemDef.
	 */
	static void particle(File f) throws IOException {
		Map<String, String> v = new LinkedHashMap<String, String>();
		for (String l : lines(f.toPath())) {
			v.put(l.split("\\s+")[0], l.split("\\s+", 2)[1]);
		}
		try (DataOutputStream out = out("particle", base(f) + ".par")) {
			out.writeInt(0x43505331);
			out.writeUTF(v.get("texture"));
			out.writeShort(i(v.get("max")));
			for (String k : new String[] { "emit", "life", "vx", "vy", "accel", "size" }) {
				for (String n : v.get(k).split("\\s+")) {
					out.writeFloat(Float.parseFloat(n));
				}
			}
			for (String n : v.get("color").split("\\s+")) {
				out.writeInt((int) Long.parseLong(n.substring(1), 16));
			}
		}
	}

	/**
	 * A map, the layout LSDefenseMap.loadBaseMap reads, and its paths. Its source:
	 * images NAME...          the tile images (the first digit 0-3 in a name picks the scenery)
	 * place NAME              the map's place
	 * tile SIZE               the edge of a tile in pixels
	 * tiles                   then one row a line of tile numbers (-1 none): the map's size
	 * pass                    then one row a line of digits, 0 = free to build
	 * block SECTION ANI LOCATION X Y W H TX TY CRACK VALUE HURT DEPTH   a block, SECTION 0 bottom,
	 *                         1 middle, 2 top
	 * path X,Y X,Y ...        a path of cells, as enemies walk it
	 * building X Y TYPE       the base at the end of the paths (none when left out)
	 */
	static void map(File f) throws IOException {
		List<String> images = new ArrayList<String>();
		String place = "";
		int tile = 40;
		List<int[]> tiles = new ArrayList<int[]>();
		List<int[]> pass = new ArrayList<int[]>();
		List<List<String[]>> blocks = List.of(new ArrayList<String[]>(), new ArrayList<String[]>(), new ArrayList<String[]>());
		List<String[]> paths = new ArrayList<String[]>();
		String[] building = null;
		List<int[]> reading = null;
		for (String l : lines(f.toPath())) {
			String[] w = l.split("\\s+");
			if (w[0].equals("images")) {
				images.addAll(List.of(w).subList(1, w.length));
			} else if (w[0].equals("place")) {
				place = w[1];
			} else if (w[0].equals("tile")) {
				tile = i(w[1]);
			} else if (w[0].equals("tiles")) {
				reading = tiles;
			} else if (w[0].equals("pass")) {
				reading = pass;
			} else if (w[0].equals("block")) {
				blocks.get(i(w[1])).add(w);
			} else if (w[0].equals("path")) {
				paths.add(w);
			} else if (w[0].equals("building")) {
				building = w;
			} else if (reading == pass) {
				int[] row = new int[l.length()];
				for (int k = 0; k < row.length; k++) {
					row[k] = l.charAt(k) - '0';
				}
				pass.add(row);
			} else if (reading == tiles) {
				int[] row = new int[w.length];
				for (int k = 0; k < w.length; k++) {
					row[k] = i(w[k]);
				}
				tiles.add(row);
			} else {
				throw new IOException(f + ": what is " + l);
			}
		}
		int xs = tiles.get(0).length, ys = tiles.size();
		try (DataOutputStream out = out("map", base(f) + ".map")) {
			out.writeByte(images.size());
			for (String img : images) {
				out.writeUTF(img);
			}
			out.writeUTF(place);
			out.writeInt(tile);
			out.writeInt(tile);
			out.writeInt(xs);
			out.writeInt(ys);
			out.writeByte(1);
			for (int x = 0; x < xs; x++) {
				for (int y = 0; y < ys; y++) {
					out.writeInt(tiles.get(y)[x]);
				}
			}
			for (int k = 0; k < xs * ys; k++) {
				out.writeByte(0);
			}
			for (int x = 0; x < xs; x++) {
				for (int y = 0; y < ys; y++) {
					out.writeByte(pass.get(y)[x]);
				}
			}
			out.writeBoolean(false);
			for (List<String[]> section : blocks) {
				out.writeInt(section.size());
				for (String[] b : section) {
					out.writeInt(i(b[2]));
					out.writeUTF(b[3]);
					for (int k = 4; k < 12; k++) {
						out.writeInt(i(b[k]));
					}
					out.writeShort(i(b[12]));
					out.writeShort(i(b[13]));
				}
			}
		}
		try (DataOutputStream out = out("map", base(f) + ".map.path")) {
			out.writeInt(paths.size());
			for (String[] p : paths) {
				out.writeInt(p.length - 1);
				for (int k = 1; k < p.length; k++) {
					out.writeInt(i(p[k].split(",")[0]));
					out.writeInt(i(p[k].split(",")[1]));
				}
			}
			out.writeBoolean(building != null);
			out.writeInt(building == null ? 0 : i(building[1]));
			out.writeInt(building == null ? 0 : i(building[2]));
			out.writeInt(building == null ? 0 : i(building[3]));
		}
	}
}
