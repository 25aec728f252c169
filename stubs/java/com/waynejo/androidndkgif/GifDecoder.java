/* Stand-in for androidndkgif class com.waynejo.androidndkgif.GifDecoder (native, not served here): only the members
   this app calls. It hands on to Glide's GIF decoder (com.bumptech.glide.gifdecoder), which composes each frame. */
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Decodes a whole GIF into full-size ARGB frames (c = frame count) and their delays. */
public class GifDecoder {
    public int c;
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();

    public GifDecoder() {
    }

    /** Loads the GIF at path; false when it can't be read or holds no frame. */
    public boolean c(String path) {
        frames.clear();
        delays.clear();
        c = 0;
        byte[] data;
        try {
            data = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            return false;
        }
        data = withControlBlocks(data);
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
            return false;
        }
        StandardGifDecoder decoder = new StandardGifDecoder(new Frames(), header, ByteBuffer.wrap(data));
        for (int i = 0; i < header.getNumFrames(); i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                break;
            }
            frames.add(frame.copy(Bitmap.Config.ARGB_8888, true));
            delays.add(decoder.getDelay(i));
        }
        c = frames.size();
        return c > 0;
    }

    /** Frame at index. */
    public Bitmap b(int index) {
        return frames.get(index);
    }

    /** The first frame's delay in milliseconds (0 with no GIF loaded). */
    public int a() {
        return delays.isEmpty() ? 0 : delays.get(0);
    }

    /**
     * The GIF with a plain Graphic Control Extension (no delay, no transparency) before each image
     * that has none: Glide's parser makes a new frame only at such an extension, so the images of a
     * GIF without them would all share the last one's descriptor.
     */
    private static byte[] withControlBlocks(byte[] gif) {
        if (gif.length < 13) {
            return gif;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(gif.length + 64);
        int at = 13 + ((gif[10] & 0x80) != 0 ? 3 << ((gif[10] & 7) + 1) : 0);
        out.write(gif, 0, Math.min(at, gif.length));
        boolean control = false;
        while (at < gif.length) {
            int start = at;
            int block = gif[at] & 0xff;
            if (block == 0x21 && at + 1 < gif.length) {
                control |= (gif[at + 1] & 0xff) == 0xf9;
                at = afterSubBlocks(gif, at + 2);
            } else if (block == 0x2c && at + 9 < gif.length) {
                if (!control) {
                    out.write(new byte[] {0x21, (byte) 0xf9, 4, 0, 0, 0, 0, 0}, 0, 8);
                }
                control = false;
                int packed = gif[at + 9] & 0xff;
                at = afterSubBlocks(gif, at + 10 + ((packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0) + 1);
            } else {
                at = gif.length;
            }
            out.write(gif, start, Math.min(at, gif.length) - start);
        }
        return out.toByteArray();
    }

    /** Where the data sub-blocks starting at index end (past their zero terminator). */
    private static int afterSubBlocks(byte[] gif, int index) {
        while (index < gif.length && gif[index] != 0) {
            index += (gif[index] & 0xff) + 1;
        }
        return index + 1;
    }

    /** Plain allocations for Glide's decoder. */
    private static final class Frames implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
