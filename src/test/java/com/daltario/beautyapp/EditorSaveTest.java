/*
 * Tests of how PhotoEditor opens a picture given as the "imageUri" extra, saves the canvas,
 * answers back, and how ImageResultShow shows a stored path. Saving goes through the save button's
 * popup menu; each save must start ImageResultShow and store the written file's path under
 * "themevalue" in the "theme" preferences, which saved() reads back. Written files are checked by
 * their first four bytes and by decoding them with BitmapFactory.
 */
package com.daltario.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.daltario.beautyapp.dialog.StickerBSFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The editor's open, save and back, and the result screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMediaBitmap.class)
public class EditorSaveTest {
    /**
     * Set inside each test, since they start the editor differently: with a picture, through the
     * launcher, or not at all.
     */
    private PhotoEditor editor;

    /** PhotoEditor on a 2048 x 1024 picture, red on the left, blue on the right. */
    private void openPicture() throws Exception {
        // At 2048 x 1024 the open test can check a halving to 1024 x 512 and that the right half
        // stays blue.
        File picture = Host.picture("open.png", 2048, 1024, Color.RED, Color.BLUE);
        // An explicit intent that carries the picture's file URI as a string in the "imageUri"
        // extra.
        editor = Host.start(new Intent(RuntimeEnvironment.getApplication(), PhotoEditor.class)
                .putExtra("imageUri", Uri.fromFile(picture).toString()));
        Host.layout(editor);
    }

    /** Adds the first sticker (an orange star) in the middle of the canvas. */
    private void addSticker() throws Exception {
        Editor.click(editor, R.id.stickers);
        Editor.pickInSheet(editor, StickerBSFragment.class);
        Host.layout(editor);
    }

    /** Saves through the save menu's item; returns the written file. */
    private File save(int item, int items) throws Exception {
        // The menu size is asserted before clicking: three items on a picture canvas, two on a
        // transparent one.
        Editor.click(editor, R.id.save_Image);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals(items, menu.size());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(item));
        Host.idle();
        return saved();
    }

    /** The file whose path is stored, after ImageResultShow was opened. */
    private File saved() {
        // getNextStartedActivity removes the intent it returns, so each call checks the start made
        // by its own save.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageResultShow.class.getName(), next.getComponent().getClassName());
        // With no stored entry, new File(null) throws and the test fails.
        File file = new File(editor.getSharedPreferences("theme", Activity.MODE_PRIVATE).getString("themevalue", null));
        assertEquals("post designer", file.getParentFile().getName());
        return file;
    }

    private static String magic(File file) throws Exception {
        // Exactly four bytes must be read; a shorter file fails the check.
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        // Formats the bytes as eight uppercase hex digits, e.g. 0x12, 0xAB, 0x00, 0x7F give
        // "12AB007F".
        return String.format("%02X%02X%02X%02X", head[0], head[1], head[2], head[3]);
    }

    private static Bitmap source() {
        return ((BitmapDrawable) PhotoEditor.mPhotoEditorView.getSource().getDrawable()).getBitmap();
    }

    @Test
    public void pictureOpensScaledTo1024Wide() throws Exception {
        openPicture();
        assertFalse(editor.isTransparent);
        // 2048 x 1024 halves to 1024 x 512, and pixel (1000, 10) in the right half keeps its blue.
        assertEquals(1024, source().getWidth());
        assertEquals(512, source().getHeight());
        assertEquals(Color.BLUE, source().getPixel(1000, 10));
    }

    @Test
    public void unreadablePictureShowsItsErrorAndClosesTheDialog() throws Exception {
        // The file is never written, so opening it has to fail.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        editor = Host.start(new Intent(RuntimeEnvironment.getApplication(), PhotoEditor.class)
                .putExtra("imageUri", Uri.fromFile(missing).toString()));
        // After the failure, the latest dialog must no longer be showing and the toast must carry
        // the failure text.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Failed to open Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureSavesJpegPngOrWebpWithTheViews() throws Exception {
        openPicture();
        addSticker();
        File jpeg = save(R.id.save_jpeg, 3);
        assertTrue(jpeg.getName().endsWith(".jpeg"));
        assertTrue(magic(jpeg).startsWith("FFD8FF"));
        Bitmap image = BitmapFactory.decodeFile(jpeg.getPath());
        // The saved image must match the canvas view's width.
        assertEquals(PhotoEditor.mPhotoEditorView.getWidth(), image.getWidth());
        int middle = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        // The centre pixel comes from the sticker; loose bounds of red above 200 and blue below
        // 120 allow for JPEG loss, and the hex value is the failure message.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.blue(middle) < 120);
        assertEquals("89504E47", magic(save(R.id.save_png, 3)));
        assertEquals("52494646", magic(save(R.id.save_webp, 3)));
    }

    @Test
    public void transparentCanvasSavesPngOrWebpKeepingTransparency() throws Exception {
        // Started through the launcher, the canvas is transparent and the save menu offers two
        // items.
        editor = Editor.launch();
        addSticker();
        File png = save(R.id.save_png_t, 2);
        Bitmap image = BitmapFactory.decodeFile(png.getPath());
        // Pixel x 2 at the left edge must stay fully transparent while the centre, under the
        // sticker, is opaque.
        assertEquals(0, Color.alpha(image.getPixel(2, image.getHeight() / 2)));
        assertEquals(255, Color.alpha(image.getPixel(image.getWidth() / 2, image.getHeight() / 2)));
        assertEquals(512, source().getWidth()); // the placeholder is back
        File webp = save(R.id.save_webp_t, 2);
        assertEquals("52494646", magic(webp));
        assertEquals(0, Color.alpha(BitmapFactory.decodeFile(webp.getPath()).getPixel(2, 2)));
    }

    /** Back, then that button of the dialog. */
    private void back(int button) throws Exception {
        // Back shows an alert whose answer is then clicked: negative must stay without starting
        // anything, positive must save a PNG and stay, neutral must finish.
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Host.idle();
    }

    @Test
    public void backOffersSaveCancelAndExit() throws Exception {
        editor = Editor.launch();
        back(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        // Null means no activity was started by cancelling.
        assertNull(shadowOf(editor).getNextStartedActivity());
        back(DialogInterface.BUTTON_POSITIVE);
        assertTrue(saved().getName().endsWith(".png"));
        assertFalse(editor.isFinishing());
        back(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void resultShowsTheStoredPicture() throws Exception {
        // A 40 x 30 cyan picture whose path is stored under the key saved() reads; commit writes
        // it before the screen starts.
        File picture = Host.picture("result.png", 40, 30, Color.CYAN, Color.CYAN);
        RuntimeEnvironment.getApplication().getSharedPreferences("theme", Activity.MODE_PRIVATE).edit()
                .putString("themevalue", picture.getPath()).commit();
        Activity result = Host.start(new Intent(RuntimeEnvironment.getApplication(), ImageResultShow.class));
        // ImageResultShow must load the stored file into imgshare at its own 40 px width.
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.imgshare)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.CYAN, shown.getPixel(5, 5));
    }
}
