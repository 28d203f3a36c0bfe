/*
 * Robolectric tests that drive PhotoEditor through the Editor helpers: launch() starts a fresh
 * editor before every test, then each test acts on the canvas and checks view properties or drawn
 * pixels. The brush test draws strokes on the canvas's second child and reads pixels back by
 * rendering that child into a bitmap. The control tests dispatch touches on held buttons, and the
 * delete test answers the latest alert dialog. Native graphics mode is set so that drawing
 * produces real pixels to assert on.
 */
package com.daltario.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltario.beautyapp.dialog.StickerBSFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Brush, view control, lock, send back, copy and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorBrushTest {
    /**
     * Replaced before each test by launch().
     */
    private PhotoEditor editor;

    @Before
    public void launch() throws Exception {
        editor = Editor.launch();
    }

    /** The brush layer's pixel at (150, y) after a stroke along y from x 50 to 250. */
    private static int brushAt(int y) {
        // Child 1 of the canvas is taken as the brush layer, the same order the delete test relies
        // on when it expects two children (source and brush layer) to remain.
        View layer = Editor.canvas().getChildAt(1);
        // Renders the layer into a fresh ARGB bitmap of its own size, so a pixel of 0 means
        // nothing was drawn there.
        Bitmap bitmap = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(bitmap));
        // x 150 lies mid-stroke, between the down at 50 and the up at 250, so the ends of the path
        // do not affect the reading.
        return bitmap.getPixel(150, y);
    }

    private static void stroke(int y) {
        View layer = Editor.canvas().getChildAt(1);
        // All three events share the one down time t, as a single gesture needs, and their event
        // times step 10 ms apart.
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 250, y, 0));
    }

    /** Presses and releases a held button, as a finger does. */
    private void press(int id) throws Exception {
        Host.touch(editor.findViewById(id), 0, 0);
        // Idling after the touch lets any click the press posts run before the next assertion.
        Host.idle();
    }

    private void answer(int button) throws Exception {
        // Reads the most recent alert dialog, so this must follow directly on the click that opens
        // it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Host.idle();
    }

    @Test
    public void brushDrawsInColourSizeOpacityThenEraserUndoRedo() throws Exception {
        // Opening the brush must also show the brush options panel.
        Editor.click(editor, R.id.Brush);
        assertEquals(View.VISIBLE, editor.layout_BrushOptions.getVisibility());
        // Row 7 of the palette sets the stroke colour, and Editor.palette(7) resolves the same
        // colour code so the pixel checks compare against that swatch.
        Editor.pick(editor.findViewById(R.id.recycler_viewColorbrush), 7);
        ((SeekBar) editor.findViewById(R.id.seekbarbrushsize)).setProgress(20);
        // With size progress 20, a stroke at y 100 must cover y 109 but not y 115, which bounds
        // its half-width between 9 and 15 pixels.
        stroke(100);
        assertEquals(Editor.palette(7), brushAt(100));
        assertEquals(Editor.palette(7), brushAt(109));
        assertEquals(0, brushAt(115));
        ((SeekBar) editor.findViewById(R.id.seekbarbrushopacity)).setProgress(50);
        Editor.click(editor, R.id.brush_color_dialog);
        Editor.pickColor(Color.BLUE);
        stroke(200);
        // Opacity progress 50 is expected to give roughly half of 255, so alpha 127 is checked
        // with a tolerance of 2 for rounding.
        assertEquals(127, Color.alpha(brushAt(200)), 2);
        assertEquals(255, Color.blue(brushAt(200)));
        // An eraser stroke over the first line must clear its pixels to 0.
        Editor.click(editor, R.id.eraser);
        stroke(100);
        assertEquals(0, brushAt(100));
        // Undo and redo are checked on the eraser stroke and then on an added text view, whose
        // removal and return show as its parent going to null and back to the canvas.
        Editor.click(editor, R.id.undo);
        assertEquals(Editor.palette(7), brushAt(100));
        Editor.click(editor, R.id.redo);
        assertEquals(0, brushAt(100));
        View text = Editor.addText(editor, "Hello");
        Editor.click(editor, R.id.undo);
        assertNull(text.getParent());
        Editor.click(editor, R.id.redo);
        assertSame(Editor.canvas(), text.getParent());
    }

    @Test
    public void heldButtonsMoveRotateSizeAndZoomTheSelection() throws Exception {
        // selectedText taps the frame so that it becomes the selection the control buttons act on.
        View frame = Editor.selectedText(editor, "Hello");
        TextView text = frame.findViewById(R.id.tvTextEditor);
        Editor.click(editor, R.id.txt_ViewControl);
        assertEquals(View.VISIBLE, editor.layout_ViewControlOptions.getVisibility());
        // Each move press shifts 15 px: up then left gives (-15, -15), and down plus two rights
        // give (0, 15).
        press(R.id.mup);
        press(R.id.mleft);
        assertEquals(-15, frame.getTranslationY(), 0);
        assertEquals(-15, frame.getTranslationX(), 0);
        press(R.id.mdown);
        press(R.id.mright);
        press(R.id.mright);
        assertEquals(0, frame.getTranslationY(), 0);
        assertEquals(15, frame.getTranslationX(), 0);
        // Rotation steps 5 degrees per press: one right gives 5, two lefts then give -5.
        press(R.id.rotaterght);
        assertEquals(5, frame.getRotation(), 0);
        press(R.id.rotatelft);
        press(R.id.rotatelft);
        assertEquals(-5, frame.getRotation(), 0);
        // Sizes are read from the laid-out text first, because the resize buttons are expected to
        // set its layout params to these values plus or minus 5.
        int width = text.getWidth(), height = text.getHeight();
        press(R.id.widthplus);
        press(R.id.heightminus);
        assertEquals(width + 5, text.getLayoutParams().width);
        assertEquals(height - 5, text.getLayoutParams().height);
        // Zoom steps the scale by 0.1, from 1.0 to 1.1 and back to 1.0.
        press(R.id.zoomin);
        assertEquals(1.1f, frame.getScaleX(), 0.001);
        press(R.id.mzoomout);
        assertEquals(1f, frame.getScaleY(), 0.001);
    }

    @Test
    public void heldButtonRepeatsUntilReleased() throws Exception {
        View frame = Editor.selectedText(editor, "Hello");
        View zoom = editor.findViewById(R.id.zoomin);
        long t = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650)); // clicks at 0, 400, 500, 600 ms
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, 5, 5, 0));
        Host.idle();
        // Four clicks of 0.1 each take the scale from 1.0 to 1.4; a higher value would mean
        // repeats kept running after the ACTION_UP.
        assertEquals(1.4f, frame.getScaleX(), 0.001);
    }

    @Test
    public void lockSendBackAndCopy() throws Exception {
        // Only the second text is selected, so the lock, send-back and copy buttons act on it.
        View first = Editor.addText(editor, "One");
        View second = Editor.selectedText(editor, "Two");
        // While locked, a 30 px drag must leave translation at 0; after unlocking, the same drag
        // moves it 30 px within half a pixel.
        Editor.click(editor, R.id.viewlock);
        Host.touch(second, 30, 0);
        assertEquals(0, second.getTranslationX(), 0);
        Editor.click(editor, R.id.viewlock);
        Host.touch(second, 30, 0);
        assertEquals(30, second.getTranslationX(), 0.5);
        // Sending back must give the selected view a lower child index than the first text.
        Editor.click(editor, R.id.viewbeback);
        assertTrue(Editor.canvas().indexOfChild(second) < Editor.canvas().indexOfChild(first));
        // Copy text must append a new last child showing the same words.
        Editor.click(editor, R.id.copy_txt);
        assertEquals("Two", ((TextView) Editor.added().findViewById(R.id.tvTextEditor)).getText().toString());
        // A sticker is added and tapped so the image copy acts on it; the copy must be a new frame
        // that shares the very same Bitmap instance.
        Editor.click(editor, R.id.stickers);
        Editor.pickInSheet(editor, StickerBSFragment.class);
        View sticker = Editor.added();
        Host.touch(sticker, 0, 0);
        Editor.click(editor, R.id.copy_img);
        View copy = Editor.added();
        assertTrue(copy != sticker);
        assertSame(((BitmapDrawable) ((ImageView) sticker.findViewById(R.id.imgPhotoEditorImage)).getDrawable()).getBitmap(),
                ((BitmapDrawable) ((ImageView) copy.findViewById(R.id.imgPhotoEditorImage)).getDrawable()).getBitmap());
    }

    @Test
    public void deleteAndDeleteAllAfterTheirConfirm() throws Exception {
        // "Kept" is added first and left unselected; "Gone" is the selected text that the delete
        // button targets.
        View kept = Editor.addText(editor, "Kept");
        View text = Editor.selectedText(editor, "Gone");
        Editor.click(editor, R.id.removeView_txt);
        // A negative answer must leave the view attached; only the positive answer detaches it and
        // hides the text options panel.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertSame(Editor.canvas(), text.getParent());
        Editor.click(editor, R.id.removeView_txt);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(text.getParent());
        assertEquals(View.GONE, editor.layout_TextViewOptions.getVisibility());
        // Tapping "Kept" selects it again, so delete-all starts with a shown text options panel
        // that it must hide.
        Host.touch(kept, 0, 0);
        Editor.click(editor, R.id.removeAllView);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, Editor.canvas().getChildCount()); // the source and the brush layer
        assertEquals(View.GONE, editor.layout_TextViewOptions.getVisibility());
    }
}
