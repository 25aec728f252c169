/* Stand-in for the CropIwa library's CropIwaView (an image under a movable crop area with a shape; crop saves the area, masked by the shape, as a PNG), under the name this app gives it; the library is not served. */
package com.zennevik.minovan.editor.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import overlay.ImageFilter;
import overlay.OverlayLayer;
import overlayview.OverlayView;

public class CropIwaView extends FrameLayout {
    /** Told the file the cropped region was saved to. */
    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }

    /** Told when the image cannot be loaded or the crop cannot be saved. */
    public interface ErrorListener {
        void onError(Throwable e);
    }

    private final ImageView imageView;
    private final OverlayView overlayView;
    private Bitmap bitmap;
    private final Matrix imageMatrix = new Matrix();
    private CropSaveCompleteListener saveListener;
    private ErrorListener errorListener;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropIwaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView = new OverlayView(context);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        saveListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /** Loads the image (a file: or content: URI) and fits it in the view. */
    public void setImageUri(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            if (errorListener != null) {
                errorListener.onError(new IOException("Cannot load " + uri));
            }
            return;
        }
        imageView.setImageBitmap(bitmap);
        fit();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        imageView.setImageMatrix(imageMatrix);
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(shown);
        overlayView.setLimits(shown);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * Cuts the crop area out of the image at the image's own resolution, applies the active
     * shape's mask, writes it as PNG to the destination file and tells the save listener (or the
     * error listener).
     */
    public void crop(Uri destination) {
        try {
            if (bitmap == null) {
                throw new IOException("No image");
            }
            RectF area = overlayView.getCropRect();
            if (getWidth() == 0 || area.width() <= 1f) {
                area = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            } else {
                Matrix inverse = new Matrix();
                imageMatrix.invert(inverse);
                inverse.mapRect(area);
            }
            int left = Math.max(0, Math.round(area.left));
            int top = Math.max(0, Math.round(area.top));
            int right = Math.min(bitmap.getWidth(), Math.round(area.right));
            int bottom = Math.min(bitmap.getHeight(), Math.round(area.bottom));
            if (right - left < 1 || bottom - top < 1) {
                throw new IOException("The crop area is outside the image");
            }
            Bitmap region = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
                    .copy(Bitmap.Config.ARGB_8888, true);
            OverlayLayer layer = overlayView.activeLayer;
            if (layer != null) {
                ImageFilter filter = layer.createFilter();
                region = filter.filter(region);
            }
            File file = new File(destination.getPath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                region.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (saveListener != null) {
                saveListener.onCroppedRegionSaved(destination);
            }
        } catch (IOException | RuntimeException e) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }
}
