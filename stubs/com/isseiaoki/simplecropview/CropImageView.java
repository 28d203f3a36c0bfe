// Stand-in for the SimpleCropView library (not served by Maven Central): see stubs/ in README.md.
// It keeps the members that this app calls and does their work: load, crop frame, rotate, crop.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.InputStream;

/** Shows a picture with a crop frame of the chosen shape; crops the frame's part of it. */
public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9),
        RATIO_9_16(9, 16), FREE(0, 0), CUSTOM(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        /** Width and height of the frame's ratio; 0 for the whole image. */
        final int w, h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    public enum ShowMode {SHOW_ALWAYS, SHOW_ON_TOUCH}

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS, guideShowMode = ShowMode.SHOW_ALWAYS;
    private boolean touching;
    private final Rect frame = new Rect();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setColor(Color.GRAY);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /** Decodes the picture through the ContentResolver and shows it; callback may be null. */
        public void execute(LoadCallback callback) {
            Bitmap decoded = null;
            Exception error = null;
            // Decoding here runs on the calling thread, and the callback has run by the time
            // execute returns; SimpleCropView's load request decodes on a background thread
            // instead.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                error = e;
            }
            if (decoded == null) {
                if (callback != null) {
                    callback.onError(error != null ? error : new IllegalArgumentException("Cannot decode " + uri));
                }
                return;
            }
            setImageBitmap(decoded);
            if (callback != null) callback.onSuccess();
        }
    }

    public class CropRequest {
        /** Crops the frame's part of the shown picture and hands it on on the main thread. */
        public void execute(final CropCallback callback) {
            Bitmap cropped = null;
            Throwable error = null;
            try {
                // The crop is made on the calling thread here, whereas SimpleCropView crops on a
                // background thread; only the callback is posted to the main thread.
                cropped = cropFrame();
            } catch (Throwable e) {
                error = e;
            }
            final Bitmap result = cropped;
            final Throwable failure = error != null ? error : new IllegalStateException("No image loaded");
            mainHandler.post(() -> {
                if (result != null) callback.onSuccess(result);
                else callback.onError(failure);
            });
        }
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    /** The picture is the one already shown; the Uri only names where it came from. */
    public CropRequest crop(Uri uri) {
        return new CropRequest();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        updateFrame();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        updateFrame();
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** The frame is the largest centred rectangle of the mode's ratio inside the image. */
    private void updateFrame() {
        if (bitmap == null) return;
        int iw = bitmap.getWidth(), ih = bitmap.getHeight();
        int fw = iw, fh = ih;
        if (cropMode.w > 0) {
            if ((long) iw * cropMode.h > (long) ih * cropMode.w) {
                fw = Math.max(1, Math.round(ih * cropMode.w / (float) cropMode.h));
            } else {
                fh = Math.max(1, Math.round(iw * cropMode.h / (float) cropMode.w));
            }
        }
        frame.set((iw - fw) / 2, (ih - fh) / 2, (iw - fw) / 2 + fw, (ih - fh) / 2 + fh);
        invalidate();
    }

    private Bitmap cropFrame() {
        if (bitmap == null) return null;
        Bitmap part = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
        if (cropMode != CropMode.CIRCLE) return part;
        Bitmap round = Bitmap.createBitmap(part.getWidth(), part.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(part, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, part.getWidth(), part.getHeight()), paint);
        return round;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches only switch whether handles and guides are shown; the frame never moves or
        // resizes, unlike SimpleCropView, where dragging moves the frame or its corners.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) touching = true;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) touching = false;
        invalidate();
        return true;
    }

    /** Whether the frame's handles are drawn now: always, or only while touched. */
    private boolean isHandleShown() {
        return handleShowMode == ShowMode.SHOW_ALWAYS || touching;
    }

    /** Whether the frame's guides are drawn now: always, or only while touched. */
    private boolean isGuideShown() {
        return guideShowMode == ShowMode.SHOW_ALWAYS || touching;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF f = new RectF(frame);
        getImageMatrix().mapRect(f);
        f.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(f, framePaint);
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) canvas.drawOval(f, framePaint);
        if (isGuideShown()) {
            for (int i = 1; i < 3; i++) {
                float x = f.left + f.width() * i / 3, y = f.top + f.height() * i / 3;
                canvas.drawLine(x, f.top, x, f.bottom, framePaint);
                canvas.drawLine(f.left, y, f.right, y, framePaint);
            }
        }
        if (isHandleShown()) {
            for (float x : new float[]{f.left, f.right}) {
                for (float y : new float[]{f.top, f.bottom}) {
                    canvas.drawRect(x - 12, y - 12, x + 12, y + 12, framePaint);
                }
            }
        }
    }
}
