/* Placeholder pictures for the stand-in backend (see StubServer): the seed images in stubs/server/data/files
 * (one solid shape each, in distinct colours; run main to draw any that are missing; pack stickers are
 * 512x512 WebP as WhatsApp takes them, encoded by Debian's ffmpeg) and the pictures the server makes at run
 * time for AI prompt stickers, face stickers and avatars. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public final class Images {
    static final int SIZE = 96;
    /** A WhatsApp sticker's side. */
    static final int STICKER = 512;
    static final int SHAPES = 7;

    private Images() {
    }

    /** Distinct colours: hues a golden-ratio step apart. */
    static Color colour(int i) {
        return Color.getHSBColor((i * 0.618034f) % 1f, 0.7f, 0.92f);
    }

    /** Shape number k (circle, rounded square, triangle, star, heart, diamond, hexagon) filling most of size x size. */
    static Shape shape(int k, int size) {
        double m = size * 0.12, s = size - 2 * m, c = size / 2.0;
        switch (Math.floorMod(k, SHAPES)) {
            case 0:
                return new Ellipse2D.Double(m, m, s, s);
            case 1:
                return new RoundRectangle2D.Double(m, m, s, s, s / 4, s / 4);
            case 2:
                return new Polygon(new int[]{(int) c, (int) (m + s), (int) m}, new int[]{(int) m, (int) (m + s), (int) (m + s)}, 3);
            case 3:
                return star(c, s / 2, 5);
            case 4: {
                Area heart = new Area(new Ellipse2D.Double(m, m + s * 0.05, s * 0.55, s * 0.5));
                heart.add(new Area(new Ellipse2D.Double(m + s * 0.45, m + s * 0.05, s * 0.55, s * 0.5)));
                heart.add(new Area(new Polygon(new int[]{(int) (m + s * 0.03), (int) (m + s * 0.97), (int) c},
                        new int[]{(int) (m + s * 0.4), (int) (m + s * 0.4), (int) (m + s)}, 3)));
                return heart;
            }
            case 5:
                return new Polygon(new int[]{(int) c, (int) (m + s), (int) c, (int) m}, new int[]{(int) m, (int) c, (int) (m + s), (int) c}, 4);
            default:
                return polygon(c, s / 2, 6);
        }
    }

    private static Shape star(double c, double r, int points) {
        Path2D.Double p = new Path2D.Double();
        for (int i = 0; i < points * 2; i++) {
            double rad = i % 2 == 0 ? r : r * 0.45, a = Math.PI * i / points - Math.PI / 2;
            if (i == 0) p.moveTo(c + rad * Math.cos(a), c + rad * Math.sin(a));
            else p.lineTo(c + rad * Math.cos(a), c + rad * Math.sin(a));
        }
        p.closePath();
        return p;
    }

    private static Shape polygon(double c, double r, int sides) {
        Path2D.Double p = new Path2D.Double();
        for (int i = 0; i < sides; i++) {
            double a = 2 * Math.PI * i / sides;
            if (i == 0) p.moveTo(c + r * Math.cos(a), c + r * Math.sin(a));
            else p.lineTo(c + r * Math.cos(a), c + r * Math.sin(a));
        }
        p.closePath();
        return p;
    }

    private static Graphics2D paint(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g;
    }

    /** One filled shape on a transparent square. */
    static BufferedImage drawShape(int k, Color colour, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = paint(img);
        g.setColor(colour);
        g.fill(shape(k, size));
        g.dispose();
        return img;
    }

    /** A coloured ring with a transparent middle, for template fronts. */
    static BufferedImage drawFrame(Color colour, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = paint(img);
        g.setColor(colour);
        g.setStroke(new BasicStroke(size / 10f));
        g.draw(new Ellipse2D.Double(size * 0.08, size * 0.08, size * 0.84, size * 0.84));
        g.dispose();
        return img;
    }

    /** A round face in the given colour (for avatars and face stickers that have no readable photo). */
    static BufferedImage drawFace(Color colour, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = paint(img);
        g.setColor(colour);
        g.fill(new Ellipse2D.Double(size * 0.1, size * 0.1, size * 0.8, size * 0.8));
        g.setColor(Color.DARK_GRAY);
        g.fill(new Ellipse2D.Double(size * 0.32, size * 0.35, size * 0.1, size * 0.12));
        g.fill(new Ellipse2D.Double(size * 0.58, size * 0.35, size * 0.1, size * 0.12));
        g.setStroke(new BasicStroke(size / 30f));
        g.drawArc((int) (size * 0.32), (int) (size * 0.45), (int) (size * 0.36), (int) (size * 0.25), 200, 140);
        g.dispose();
        return img;
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A looping two-frame GIF: the shape, then the same shape a size smaller (on white). */
    static byte[] gif(int k, Color colour, int size) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int frame = 0; frame < 2; frame++) {
                // two flat colours (no antialiasing) keep the GIF small
                BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, size, size);
                int inset = frame == 0 ? 0 : size / 8;
                g.translate(inset, inset);
                g.setColor(colour);
                g.fill(shape(k, size - 2 * inset));
                g.dispose();
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(img), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", "40");
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                if (frame == 0) {
                    IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
                    IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                    loop.setAttribute("applicationID", "NETSCAPE");
                    loop.setAttribute("authenticationCode", "2.0");
                    loop.setUserObject(new byte[]{1, 0, 0});
                    apps.appendChild(loop);
                    root.appendChild(apps);
                }
                meta.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(img, null, meta), null);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }

    /**
     * A sticker as WhatsApp takes it: shape k, STICKER px square, as a lossless WebP (animated: the two-frame
     * GIF's frames as an animated WebP), encoded by the ffmpeg command.
     */
    static byte[] webp(int k, Color colour, boolean animated) throws IOException {
        File in = File.createTempFile("sticker", animated ? ".gif" : ".png"), out = File.createTempFile("sticker", ".webp");
        try {
            Files.write(in.toPath(), animated ? gif(k, colour, STICKER) : png(drawShape(k, colour, STICKER)));
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", in.getPath(), "-c:v",
                    animated ? "libwebp_anim" : "libwebp", "-lossless", "1", "-loop", "0", out.getPath())
                    .redirectErrorStream(true).start();
            String log = new String(ffmpeg.getInputStream().readAllBytes());
            if (ffmpeg.waitFor() != 0) throw new IOException("ffmpeg failed: " + log);
            return Files.readAllBytes(out.toPath());
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            in.delete();
            out.delete();
        }
    }

    /** A picture made for a request: a shape (prompt stickers) or a face (avatars), colour and shape from the text. */
    static byte[] generated(String seed, boolean face) {
        int h = seed.hashCode();
        Color c = colour(h & 0xffff);
        return png(face ? drawFace(c, 128) : drawShape(h >>> 16, c, 128));
    }

    /** The face sticker of a photo: its middle square cut to a circle with a white edge, 256 px; null if unreadable. */
    static byte[] faceCut(byte[] photo) {
        if (photo == null) return null;
        BufferedImage src;
        try {
            src = ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException e) {
            return null;
        }
        if (src == null) return null;
        int side = Math.min(src.getWidth(), src.getHeight()), size = 256;
        BufferedImage out = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = paint(out);
        Ellipse2D circle = new Ellipse2D.Double(4, 4, size - 8, size - 8);
        g.setClip(circle);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        int x = (src.getWidth() - side) / 2, y = (src.getHeight() - side) / 2;
        g.drawImage(src, 0, 0, size, size, x, y, x + side, y + side, null);
        g.setClip(null);
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(6));
        g.draw(circle);
        g.dispose();
        return png(out);
    }

    /**
     * Draws every seed picture the data files name ("files/..." strings in data/*.json) that is not there yet;
     * with --all, redraws them all. Picture i gets colour i; names with "frame" get a ring, "face" / "avatar" /
     * "sample" a face, .gif files a two-frame animation, .webp files a sticker (animated in a pack whose
     * is_animated is "1"), the rest shape i.
     */
    public static void main(String[] args) throws IOException {
        File data = args.length > 0 && !args[0].startsWith("--") ? new File(args[0]) : StubServer.dataDir();
        boolean all = List.of(args).contains("--all");
        TreeSet<String> paths = new TreeSet<>();
        File[] jsons = data.listFiles((d, n) -> n.endsWith(".json"));
        if (jsons == null) throw new IOException("no data folder at " + data);
        for (File f : jsons) collect(Json.read(data, f.getName()), paths);
        TreeSet<String> animated = new TreeSet<>();
        for (JsonElement pack : Json.read(data, "packs.json").getAsJsonArray()) {
            JsonObject o = pack.getAsJsonObject();
            if ("1".equals(Json.str(o, "is_animated"))) collect(o.get("images"), animated);
        }
        List<String> list = new ArrayList<>(paths);
        int made = 0;
        for (int i = 0; i < list.size(); i++) {
            String p = list.get(i);
            File out = new File(data, p);
            if (out.exists() && !all) continue;
            out.getParentFile().mkdirs();
            String name = out.getName().toLowerCase();
            byte[] bytes;
            if (name.endsWith(".gif")) bytes = gif(i, colour(i), SIZE);
            else if (name.endsWith(".webp")) bytes = webp(i, colour(i), animated.contains(p));
            else if (name.contains("frame")) bytes = png(drawFrame(colour(i), SIZE));
            else if (name.contains("face") || name.contains("avatar") || name.contains("sample")) bytes = png(drawFace(colour(i), SIZE));
            else bytes = png(drawShape(i, colour(i), SIZE));
            Files.write(out.toPath(), bytes);
            made++;
        }
        System.out.println(made + " of " + list.size() + " pictures drawn in " + data);
    }

    private static void collect(JsonElement e, TreeSet<String> into) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(m -> collect(m.getValue(), into));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collect(x, into));
        else if (e.isJsonPrimitive() && e.getAsString().startsWith("files/")) into.add(e.getAsString());
    }
}
