/* Stand-in for Android Image Cropper class com.canhub.cropper.CropImageView (not served here): only the members this app calls, doing a real crop. */
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.io.InputStream;

/**
 * Shows a bitmap fitted into the view with a crop window over it. The window covers the largest
 * centred area of the image (of the set aspect ratio when it is fixed) and can be dragged;
 * getCroppedImage cuts that area out of the (rotated or flipped) bitmap.
 */
public class CropImageView extends View {
    /** How getCroppedImage scales its result; only NONE and RESIZE_INSIDE are used. */
    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    private Bitmap bitmap;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    private int rotatedDegrees;
    /** The crop window in bitmap pixels. */
    private final RectF window = new RectF();
    private final Matrix toView = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        shadePaint.setColor(0x88000000);
    }

    /** Shows bitmap; a bitmap of the same size as the shown one keeps the crop window where it is. */
    public void setImageBitmap(Bitmap bitmap) {
        boolean sameSize = this.bitmap != null && bitmap != null
                && this.bitmap.getWidth() == bitmap.getWidth() && this.bitmap.getHeight() == bitmap.getHeight();
        this.bitmap = bitmap;
        rotatedDegrees = 0;
        if (sameSize) invalidate(); else resetWindow();
    }

    /** Decodes the image at uri (synchronously here) and shows it. */
    public void setImageUriAsync(Uri uri) {
        Bitmap decoded = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        setImageBitmap(decoded);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = Math.max(1, aspectRatioX);
        aspectY = Math.max(1, aspectRatioY);
        fixedAspectRatio = true;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
    }

    /** Turns the image by degrees (a multiple of 90) clockwise. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        rotatedDegrees = ((rotatedDegrees + degrees) % 360 + 360) % 360;
        resetWindow();
    }

    /** The obfuscated name the app calls for rotateImage. */
    public void f(int degrees) {
        rotateImage(degrees);
    }

    public void flipImageHorizontally() {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postScale(-1f, 1f);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        invalidate();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    /** The area under the crop window, or null when no image is set. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int left = Math.max(0, Math.round(window.left));
        int top = Math.max(0, Math.round(window.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(window.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(window.height()));
        if (width <= 0 || height <= 0) return null;
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    public Bitmap getCroppedImage(int reqWidth, int reqHeight, RequestSizeOptions options) {
        Bitmap cropped = getCroppedImage();
        if (cropped == null || options == RequestSizeOptions.NONE || reqWidth <= 0 || reqHeight <= 0) return cropped;
        float scale = Math.min(1f, Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight()));
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(cropped, reqWidth, reqHeight, true);
        }
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                Math.max(1, Math.round(cropped.getHeight() * scale)), true);
    }

    /** The obfuscated name the app calls for getCroppedImage(0, 0, options). */
    public Bitmap c(RequestSizeOptions options) {
        return getCroppedImage(0, 0, options);
    }

    private void resetWindow() {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (fixedAspectRatio) {
                float ratio = aspectX / (float) aspectY;
                if (w / h > ratio) w = h * ratio; else h = w / ratio;
            }
            window.set((bitmap.getWidth() - w) / 2f, (bitmap.getHeight() - h) / 2f,
                    (bitmap.getWidth() + w) / 2f, (bitmap.getHeight() + h) / 2f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        canvas.drawBitmap(bitmap, toView, null);
        RectF frame = new RectF();
        toView.mapRect(frame, window);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        toView.mapRect(image);
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    /** Dragging moves the crop window inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float[] scale = new float[9];
            toView.getValues(scale);
            float s = scale[Matrix.MSCALE_X] == 0 ? 1f : scale[Matrix.MSCALE_X];
            float dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, (event.getX() - lastX) / s));
            float dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, (event.getY() - lastY) / s));
            window.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
