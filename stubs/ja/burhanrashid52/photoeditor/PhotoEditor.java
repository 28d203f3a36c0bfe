// Stand-in for the PhotoEditor library in the form this app calls it (not served so): see stubs/ in README.md.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adds movable text, emoji and image views to a PhotoEditorView, draws with the brush, undoes and
 * redoes, and saves the whole canvas. An added view is a frame (id imgPhotoEditorClose) holding a
 * TextView (tvTextEditor) or an ImageView (imgPhotoEditorImage); its position is its index among
 * the added views.
 */
public class PhotoEditor {

    public interface OnSaveListener {
        void onSuccess(@NonNull String imagePath);

        void onFailure(@NonNull Exception exception);
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean pinchTextScalable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean textScalable) {
            pinchTextScalable = textScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    private static final int TOUCH_SLOP = 10;
    private final Context context;
    private final PhotoEditorView parentView;
    private final BrushDrawingView brush;
    private final boolean pinchTextScalable;
    private final int frameId, textId, imageId;
    private final List<View> addedViews = new ArrayList<>();
    private final Set<View> lockedViews = new HashSet<>();
    /** Added views and brush strokes, oldest first, for undo; redoList holds what undo took. */
    private final List<Object> history = new ArrayList<>(), redoList = new ArrayList<>();
    private OnPhotoEditorListener listener;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        pinchTextScalable = builder.pinchTextScalable;
        brush = parentView.brushDrawingView;
        brush.editor = this;
        frameId = idNamed("imgPhotoEditorClose");
        textId = idNamed("tvTextEditor");
        imageId = idNamed("imgPhotoEditorImage");
    }

    private int idNamed(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        listener = onPhotoEditorListener;
    }

    public void addText(String text, int colorCodeTextView) {
        addTextView(text, colorCodeTextView, 20, ViewType.TEXT);
    }

    public void addEmoji(String emojiName) {
        addTextView(emojiName, Color.BLACK, 48, ViewType.EMOJI);
    }

    private void addTextView(String text, int color, float sizeSp, ViewType type) {
        TextView textView = new TextView(context);
        textView.setId(textId);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(sizeSp);
        textView.setPadding(16, 8, 16, 8);
        addFrame(textView, type);
    }

    public void addImage(Bitmap desiredImage) {
        ImageView imageView = new ImageView(context);
        imageView.setId(imageId);
        imageView.setImageBitmap(desiredImage);
        imageView.setAdjustViewBounds(true);
        int max = parentView.getWidth() > 0 ? parentView.getWidth() / 2 : 512;
        imageView.setMaxWidth(max);
        imageView.setMaxHeight(max);
        addFrame(imageView, ViewType.IMAGE);
    }

    private void addFrame(View child, ViewType type) {
        FrameLayout frame = new FrameLayout(context);
        frame.setId(frameId);
        frame.setTag(type);
        frame.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.setOnTouchListener(new FrameTouchListener(frame));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        frame.setLayoutParams(params);
        showView(frame);
        history.add(frame);
        redoList.clear();
    }

    private void showView(View frame) {
        parentView.addView(frame);
        addedViews.add(frame);
        if (listener != null) listener.onAddViewListener((ViewType) frame.getTag(), addedViews.size());
    }

    private void removeView(View frame) {
        parentView.removeView(frame);
        addedViews.remove(frame);
        if (listener != null) listener.onRemoveViewListener((ViewType) frame.getTag(), addedViews.size());
    }

    /** A drag moves the frame (unless locked), two fingers scale it, a tap selects it. */
    private class FrameTouchListener implements View.OnTouchListener {
        private final View frame;
        private float lastX, lastY, travelled, startSpacing, startScale;

        FrameTouchListener(View frame) {
            this.frame = frame;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (brush.drawing) return false;
            ViewType type = (ViewType) frame.getTag();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    travelled = 0;
                    if (listener != null) listener.onStartViewChangeListener(type);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startSpacing = spacing(event);
                    startScale = frame.getScaleX();
                    travelled = TOUCH_SLOP;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Two fingers only scale the frame here, with no bound on the scale; the
                    // library's multi-touch listener also rotates the view and keeps its scale
                    // within limits.
                    if (event.getPointerCount() > 1) {
                        if (pinchTextScalable && startSpacing > 0) {
                            float scale = startScale * spacing(event) / startSpacing;
                            frame.setScaleX(scale);
                            frame.setScaleY(scale);
                        }
                    } else {
                        float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                        travelled += Math.abs(dx) + Math.abs(dy);
                        if (!lockedViews.contains(frame)) {
                            frame.setTranslationX(frame.getTranslationX() + dx);
                            frame.setTranslationY(frame.getTranslationY() + dy);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null) listener.onStopViewChangeListener(type);
                    if (travelled < TOUCH_SLOP) select(frame);
                    break;
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        }

        private float spacing(MotionEvent event) {
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
    }

    private void select(View frame) {
        clearSelection();
        GradientDrawable mark = new GradientDrawable();
        mark.setStroke(2, Color.GRAY);
        frame.setBackground(mark);
        if (listener == null) return;
        int position = addedViews.indexOf(frame);
        if (frame.getTag() == ViewType.IMAGE) {
            listener.onEditImageChangeListener(frame, position);
        } else {
            TextView textView = frame.findViewById(textId);
            listener.onEditTextChangeListener(frame, textView.getText().toString(),
                    textView.getCurrentTextColor(), position);
        }
    }

    private void clearSelection() {
        for (View view : addedViews) view.setBackground(null);
    }

    /** The view at that position stops following drags, or follows them again. */
    public void lock(int position) {
        if (position < 0 || position >= addedViews.size()) return;
        View view = addedViews.get(position);
        if (!lockedViews.remove(view)) lockedViews.add(view);
    }

    /** The view at that position goes behind the other added views (above the brush layer). */
    public void beback(int position) {
        if (position < 0 || position >= addedViews.size()) return;
        View view = addedViews.get(position);
        parentView.removeView(view);
        parentView.addView(view, parentView.indexOfChild(brush) + 1);
    }

    public void closeView(View view, int position, ViewType viewType) {
        if (view != null && addedViews.contains(view)) {
            removeView(view);
            history.remove(view);
        }
        if (listener != null) listener.onText_View_Close(position);
    }

    /** Ends the selection of the view at that position and tells the listener. */
    public void closeButton(int position) {
        if (position >= 0 && position < addedViews.size()) addedViews.get(position).setBackground(null);
        if (listener != null) listener.onText_View_Close(position);
    }

    public void clearAllViews() {
        for (View view : new ArrayList<>(addedViews)) removeView(view);
        lockedViews.clear();
        brush.strokes.clear();
        brush.invalidate();
        history.clear();
        redoList.clear();
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brush.drawing = brushDrawingMode;
        brush.erasing = false;
    }

    public void setBrushSize(float size) {
        brush.size = size;
    }

    public void setBrushEraserSize(float brushEraserSize) {
        brush.eraserSize = brushEraserSize;
    }

    /** 0 to 100. */
    public void setOpacity(int opacity) {
        brush.opacity = opacity;
    }

    public void setBrushColor(int color) {
        brush.color = color;
    }

    public void brushEraser() {
        brush.drawing = true;
        brush.erasing = true;
    }

    void strokeDone(BrushDrawingView.Stroke stroke) {
        history.add(stroke);
        redoList.clear();
        if (listener != null) listener.onAddViewListener(ViewType.BRUSH_DRAWING, addedViews.size());
    }

    /** Takes back the last added view or stroke. */
    public void undo() {
        if (history.isEmpty()) return;
        Object last = history.remove(history.size() - 1);
        redoList.add(last);
        if (last instanceof View) {
            removeView((View) last);
        } else {
            brush.strokes.remove(last);
            brush.invalidate();
        }
    }

    /** Puts back what undo last took. */
    public void redo() {
        if (redoList.isEmpty()) return;
        Object last = redoList.remove(redoList.size() - 1);
        history.add(last);
        if (last instanceof View) {
            showView((View) last);
        } else {
            brush.strokes.add((BrushDrawingView.Stroke) last);
            brush.invalidate();
        }
    }

    /**
     * Draws the source, the drawing and the views (without selection marks) at the view's size,
     * writes them in the settings' format, then tells the listener.
     */
    public void saveAsFile(@NonNull String imagePath, @NonNull SaveSettings saveSettings,
                           @NonNull OnSaveListener onSaveListener) {
        clearSelection();
        // Drawing, writing and the listener's call all happen on the calling thread, before
        // saveAsFile returns; the library does this work in a background task and reports
        // afterwards.
        try {
            Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!saveSettings.transparencyEnabled) canvas.drawColor(Color.WHITE);
            parentView.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                if (!bitmap.compress(saveSettings.compressFormat, saveSettings.compressQuality, out)) {
                    throw new IOException("Cannot write " + imagePath);
                }
            }
        } catch (Exception e) {
            onSaveListener.onFailure(e);
            return;
        }
        if (saveSettings.clearViewsEnabled) clearAllViews();
        onSaveListener.onSuccess(imagePath);
    }
}
