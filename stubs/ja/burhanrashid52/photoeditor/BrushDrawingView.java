// Stand-in for the PhotoEditor library in the form this app calls it (not served so): see stubs/ in README.md.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The brush layer: in drawing mode a touch draws a stroke, or erases drawn strokes in eraser mode. */
class BrushDrawingView extends View {
    static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    final List<Stroke> strokes = new ArrayList<>();
    boolean drawing, erasing;
    int color = Color.BLACK, opacity = 100;
    float size = 25, eraserSize = 50;
    PhotoEditor editor;
    private Stroke current;
    private float lastX, lastY;

    BrushDrawingView(Context context) {
        super(context);
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (erasing) {
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(size);
            paint.setColor(color);
            paint.setAlpha(Color.alpha(color) * opacity / 100);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawing) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                current.path.lineTo(x, y);
                editor.strokeDone(current);
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes go through their own layer, so the eraser clears only drawn strokes.
        int layer = canvas.saveLayer(null, null);
        for (Stroke stroke : strokes) canvas.drawPath(stroke.path, stroke.paint);
        canvas.restoreToCount(layer);
    }
}
