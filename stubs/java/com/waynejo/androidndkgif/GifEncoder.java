/* Stand-in for androidndkgif class com.waynejo.androidndkgif.GifEncoder (native, not served here): only the members
   this app calls. The frames are written with the JDK's GIF writer (javax.imageio): each at the first frame's size,
   with its delay, transparent where the frame is, looping forever. */
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public class GifEncoder {
    private String path;
    private final List<int[]> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int width;
    private int height;

    public GifEncoder() {
    }

    /** Opens the output path; the file is written on close (a). */
    public boolean c(String path) {
        this.path = path;
        frames.clear();
        delays.clear();
        return true;
    }

    /** Dithering on; the JDK's writer picks each frame's palette itself. */
    public void d() {
    }

    /** Adds a frame shown for delayMs; false with no output open. */
    public boolean b(Bitmap frame, int delayMs) {
        if (path == null || frame == null) {
            return false;
        }
        if (frames.isEmpty()) {
            width = frame.getWidth();
            height = frame.getHeight();
        }
        Bitmap sized = frame.getWidth() == width && frame.getHeight() == height
                ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
        int[] argb = new int[width * height];
        sized.getPixels(argb, 0, width, 0, 0, width, height);
        frames.add(argb);
        delays.add(delayMs);
        return true;
    }

    /** Writes the GIF and closes the encoder. */
    public void a() {
        if (path == null || frames.isEmpty()) {
            return;
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(new File(path))) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int i = 0; i < frames.size(); i++) {
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                image.setRGB(0, 0, width, height, frames.get(i), 0, width);
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                IIOMetadataNode control = child(root, "GraphicControlExtension");
                control.setAttribute("disposalMethod", "restoreToBackgroundColor");
                control.setAttribute("delayTime", Integer.toString(Math.max(0, delays.get(i)) / 10));
                if (i == 0) {
                    IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                    loop.setAttribute("applicationID", "NETSCAPE");
                    loop.setAttribute("authenticationCode", "2.0");
                    loop.setUserObject(new byte[] {1, 0, 0});
                    child(root, "ApplicationExtensions").appendChild(loop);
                }
                meta.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(image, null, meta), null);
            }
            writer.endWriteSequence();
        } catch (IOException e) {
            android.util.Log.w("GifEncoder", "could not write " + path + ": " + e.getMessage());
        } finally {
            writer.dispose();
            path = null;
            frames.clear();
            delays.clear();
        }
    }

    private static IIOMetadataNode child(IIOMetadataNode root, String name) {
        for (int i = 0; i < root.getLength(); i++) {
            if (root.item(i).getNodeName().equals(name)) {
                return (IIOMetadataNode) root.item(i);
            }
        }
        IIOMetadataNode node = new IIOMetadataNode(name);
        root.appendChild(node);
        return node;
    }
}
