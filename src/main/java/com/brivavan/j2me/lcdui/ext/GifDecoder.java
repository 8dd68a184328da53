/*
 * Turns GIF data into a libGDX Animation. isGif checks the file's signature. loadGIFAnimation
 * draws each frame onto one ARGB canvas the size of the logical screen, copies the whole canvas
 * into a Texture of its own, then applies that frame's disposal before the next frame is drawn.
 * The canvas and its Graphics2D are shared across the loop, so frames must be handled in index
 * order. Nothing here disposes the frame textures.
 */
package com.brivavan.j2me.lcdui.ext;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

/**
 * Decodes an animated GIF with the JDK's GIF reader (desktop only): each frame is laid on the
 * logical screen at its position, with its disposal, and becomes a flipped region.
 */
public class GifDecoder {

	public static boolean isGif(FileHandle handle) {
		byte[] head = new byte[6];
		try (InputStream in = handle.read()) {
			// A stream shorter than six bytes, or any failure while reading, means the file is not
			// a GIF.
			if (in.read(head) < head.length) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		// The six bytes are compared as text with the two GIF version signatures.
		String magic = new String(head);
		return magic.equals("GIF87a") || magic.equals("GIF89a");
	}

	/**
	 * The frames played at the first frame's delay; shouldSkipLast leaves the last frame out.
	 */
	public static Animation<TextureRegion> loadGIFAnimation(InputStream in, boolean shouldSkipLast) throws IOException {
		// next() throws NoSuchElementException when the JDK offers no GIF reader.
		ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
		// As a try resource, the caller's stream is closed here too.
		try (in; ImageInputStream iis = ImageIO.createImageInputStream(in)) {
			reader.setInput(iis);
			// Passing true lets the reader scan the whole stream to count the frames.
			int sum = reader.getNumImages(true);
			IIOMetadataNode screen = node(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
			BufferedImage canvas = new BufferedImage(Integer.parseInt(screen.getAttribute("logicalScreenWidth")),
					Integer.parseInt(screen.getAttribute("logicalScreenHeight")), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2 = canvas.createGraphics();
			Array<TextureRegion> frames = new Array<TextureRegion>();
			float delay = 0;
			// For example, 5 frames with shouldSkipLast give 4 regions, while a single frame is
			// kept even then.
			for (int i = 0; i < (shouldSkipLast && sum > 1 ? sum - 1 : sum); i++) {
				BufferedImage frame = reader.read(i);
				IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
				IIOMetadataNode desc = node(meta, "ImageDescriptor");
				IIOMetadataNode control = node(meta, "GraphicControlExtension");
				int x = Integer.parseInt(desc.getAttribute("imageLeftPosition"));
				int y = Integer.parseInt(desc.getAttribute("imageTopPosition"));
				if (i == 0 && control != null) {
					// delayTime counts hundredths of a second, so 10 becomes 0.1 s.
					delay = Integer.parseInt(control.getAttribute("delayTime")) / 100f;
				}
				BufferedImage before = null;
				// A frame without a control extension is treated as disposal none.
				String disposal = control == null ? "none" : control.getAttribute("disposalMethod");
				if (disposal.equals("restoreToPrevious")) {
					before = canvas.getSubimage(0, 0, canvas.getWidth(), canvas.getHeight());
					// getSubimage shares the canvas raster, so copyData is needed to take a real
					// snapshot before drawing.
					before = new BufferedImage(before.getColorModel(), before.copyData(null), false, null);
				}
				// Source-over drawing lets transparent pixels of the frame keep what already lies
				// beneath.
				g2.drawImage(frame, x, y, null);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(canvas, "png", png);
				// The PNG round trip is how the AWT canvas becomes a Pixmap that a Texture can
				// use.
				Pixmap pixmap = new Pixmap(png.toByteArray(), 0, png.size());
				TextureRegion region = new TextureRegion(new Texture(pixmap));
				pixmap.dispose();
				region.flip(false, true);
				frames.add(region);
				if (disposal.equals("restoreToBackgroundColor")) {
					g2.setComposite(java.awt.AlphaComposite.Clear);
					// The frame's rectangle is cleared to transparent only after this frame has
					// been captured.
					g2.fillRect(x, y, frame.getWidth(), frame.getHeight());
					g2.setComposite(java.awt.AlphaComposite.SrcOver);
				} else if (before != null) {
					canvas.setData(before.getRaster());
				}
			}
			g2.dispose();
			// A missing or zero delay falls back to 0.1 s per frame.
			return new Animation<TextureRegion>(delay > 0 ? delay : 0.1f, frames);
		} finally {
			reader.dispose();
		}
	}

	private static IIOMetadataNode node(org.w3c.dom.Node root, String name) {
		for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeName().equals(name)) {
				// Only direct children are searched, and null comes back when none matches.
				return (IIOMetadataNode) n;
			}
		}
		return null;
	}
}
