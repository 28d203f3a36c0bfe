/*
 * Drives the crop screen with Robolectric on native graphics, so decoded and saved pictures carry
 * real pixels. Each test starts a CropImage on a picture from Host, then acts through its bottom
 * navigation menus, crop mode strip, resize panel and permission callbacks. Checks cover the shown
 * bitmap, the saved PNG, toasts, dialogs and the next started activity. answerPermission must
 * follow a tap that requests storage permission.
 */
package com.daltario.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.isseiaoki.simplecropview.CropImageView;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The crop screen on pictures made here; red on the left half, blue on the right. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {
    /**
     * Used both when granting in the shadow application and as the permissions array passed to
     * onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private CropImage crop;
    /**
     * Kept so a test can start fresh crop screens on the same file.
     */
    private File shared;

    /**
     * Before each test the crop screen opens on a 300 by 200 picture.
     */
    @Before
    public void shareAPicture() throws Exception {
        shared = Host.picture("shared.png", 300, 200, Color.RED, Color.BLUE);
        crop = Host.start(Host.share(shared));
    }

    /**
     * bar is a BottomNavigationView id (navigation or navigation2) and item is a menu id within
     * it; Host.idle runs after each tap, before any checks.
     */
    private void tap(int bar, int item) throws Exception {
        ((BottomNavigationView) crop.findViewById(bar)).getMenu().performIdentifierAction(item, 0);
        Host.idle();
    }

    private Bitmap shown() {
        return ((CropImageView) crop.findViewById(R.id.cropImageView)).getImageBitmap();
    }

    /** Clicks the crop mode strip's button at that place (free, square, circle, ...). */
    private void mode(int index) {
        ((ViewGroup) ((ViewGroup) crop.findViewById(R.id.horiscrollcropoption)).getChildAt(0))
                .getChildAt(index).performClick();
    }

    /**
     * Checks that writing to storage was the permission requested. When granted, it also grants
     * the permission in the shadow application so later checks pass, then delivers the result
     * under the given request code.
     */
    private void answerPermission(int request, boolean granted) throws Exception {
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(crop).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(crop).getNextStartedActivity(); // the permission dialog
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        crop.onRequestPermissionsResult(request, STORAGE, new int[]{granted
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        Host.idle();
    }

    /** Save, permission granted: the PNG that was written. */
    private Bitmap save() throws Exception {
        // The crop mode chosen before this call stays in force, so each save crops with the
        // current frame.
        tap(R.id.navigation2, R.id.saveimg);
        answerPermission(CropImage.REQUEST_WRITE_PERMISSION_SAVE, true);
        // The same prefs key that ImageResultShow reads to show the result.
        String path = crop.getSharedPreferences("theme", Activity.MODE_PRIVATE).getString("themevalue", null);
        // The path itself is the failure message.
        assertTrue(path, path.contains("post designer resize") && path.endsWith(".png"));
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Reads a content or file Uri through the content resolver, closing the stream after decoding.
     */
    private static Bitmap decode(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void imageUriExtraOpensThePicture() throws Exception {
        File picture = Host.picture("extra.png", 120, 80, Color.GREEN, Color.BLACK);
        // The crop screen also opens the picture named by the imageUri extra, instead of a shared
        // one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
                .putExtra("imageUri", Uri.fromFile(picture).toString());
        crop = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        assertEquals(120, shown().getWidth());
        assertEquals(Color.GREEN, shown().getPixel(1, 1));
    }

    @Test
    public void cropOptionTogglesStripAndModesShapeTheCrop() throws Exception {
        View strip = crop.findViewById(R.id.horiscrollcropoption);
        tap(R.id.navigation, R.id.cropoption);
        assertEquals(View.VISIBLE, strip.getVisibility());
        mode(1); // square
        Bitmap square = save();
        // Square on 300 by 200 keeps the full height, giving 200 by 200.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        mode(7); // 16:9
        Bitmap wide = save();
        assertEquals(300, wide.getWidth());
        // 16:9 at full width gives 300 × 9 / 16 = 168.75 rows, saved as 169.
        assertEquals(169, wide.getHeight());
        mode(2); // circle: transparent outside
        Bitmap circle = save();
        // Corner (2, 2) lies outside the circle, so it is fully transparent.
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        // A point inside the circle, taken from the red half.
        assertEquals(Color.RED, circle.getPixel(50, 100));
        // A second tap on the crop option hides the strip again.
        tap(R.id.navigation, R.id.cropoption);
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void rotateTurnsThePictureAndTheCrop() throws Exception {
        tap(R.id.navigation, R.id.rotatewright);
        // A right turn makes the 300 by 200 picture 200 wide and 300 high.
        assertEquals(200, shown().getWidth());
        assertEquals(Color.RED, shown().getPixel(100, 10)); // left went to the top
        Bitmap saved = save();
        // The saved PNG keeps the turn.
        assertEquals(300, saved.getHeight());
        // Two left turns after one right leave the picture turned one step left of the original.
        tap(R.id.navigation, R.id.rotateleft);
        tap(R.id.navigation, R.id.rotateleft);
        assertEquals(Color.BLUE, shown().getPixel(100, 10)); // right went to the top
    }

    @Test
    public void resizeToPresetThroughPicasso() throws Exception {
        // Registering the provider lets Picasso initialise inside the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        tap(R.id.navigation, R.id.resize);
        View panel = crop.findViewById(R.id.layoutofresize);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The preset button fills 1200 by 630 into the size fields.
        crop.findViewById(R.id.facebook).performClick();
        assertEquals("1200", ((EditText) crop.findViewById(R.id.editWidth)).getText().toString());
        assertEquals("630", ((EditText) crop.findViewById(R.id.editHeight)).getText().toString());
        // doresize_new takes the panel view; once the resized picture is loaded, the panel is
        // hidden.
        crop.doresize_new(panel);
        Host.idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1200, shown().getWidth());
        assertEquals(630, shown().getHeight());
        // Each pass starts a fresh crop screen on the same file, types 500 by 250, and checks that
        // the latest dialog is closed on both the first load and the cached one.
        for (int screen = 0; screen < 2; screen++) { // the second time, Picasso's memory cache answers
            crop = Host.start(Host.share(shared));
            ((EditText) crop.findViewById(R.id.editWidth)).setText("500");
            ((EditText) crop.findViewById(R.id.editHeight)).setText("250");
            crop.doresize_new(crop.findViewById(R.id.layoutofresize));
            System.gc(); // Picasso holds the target weakly
            Host.idle();
            assertEquals(500, shown().getWidth());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void resizeThatCannotLoadClosesItsDialogWithAToast() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        File gone = Host.picture("gone.png", 300, 200, Color.RED, Color.BLUE);
        crop = Host.start(Host.share(gone));
        // Deleting the file after the screen has shown it makes the resize load fail.
        assertTrue(gone.delete());
        ((EditText) crop.findViewById(R.id.editWidth)).setText("90");
        ((EditText) crop.findViewById(R.id.editHeight)).setText("60");
        crop.doresize_new(crop.findViewById(R.id.layoutofresize));
        Host.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(" Resize failed", ShadowToast.getTextOfLatestToast());
        // The shown picture stays the original, 300 wide.
        assertEquals(300, shown().getWidth());
    }

    @Test
    public void emptyWidthOrHeightShowsItsToast() {
        View panel = crop.findViewById(R.id.layoutofresize);
        crop.doresize_new(panel);
        // Width is checked before height; neither empty case changes the picture.
        assertEquals(" Width empty", ShadowToast.getTextOfLatestToast());
        ((EditText) crop.findViewById(R.id.editWidth)).setText("10");
        crop.doresize_new(panel);
        assertEquals(" Height empty", ShadowToast.getTextOfLatestToast());
        assertEquals(300, shown().getWidth());
    }

    @Test
    public void saveWritesPngThenShowsResult() throws Exception {
        Bitmap saved = save();
        // With no crop mode chosen, the whole 300 by 200 picture is saved, and its bottom-right
        // pixel lies in the blue half.
        assertEquals(300, saved.getWidth());
        assertEquals(Color.BLUE, saved.getPixel(299, 199));
        // After saving, the result screen is started.
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageResultShow.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedPermissionShowsToast() throws Exception {
        tap(R.id.navigation2, R.id.saveimg);
        answerPermission(CropImage.REQUEST_WRITE_PERMISSION_SAVE, false);
        assertEquals(crop.getString(R.string.permission), ShadowToast.getTextOfLatestToast());
        // A refused permission starts no activity.
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void editOpensPhotoEditorOnTheCrop() throws Exception {
        tap(R.id.navigation, R.id.cropoption);
        mode(1);
        // Edit stores the current 200 by 200 crop and passes its Uri to PhotoEditor in the
        // imageUri extra.
        tap(R.id.navigation2, R.id.edit);
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(PhotoEditor.class.getName(), next.getComponent().getClassName());
        Bitmap stored = decode(Uri.parse(next.getStringExtra("imageUri")));
        assertEquals(200, stored.getWidth());
        assertEquals(200, stored.getHeight());
    }

    @Test
    public void editThatCannotStoreClosesItsDialogWithAToast() throws Exception {
        shadowOf(crop.getContentResolver()).registerOutputStreamSupplier( // the first insert's
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
                    throw new IllegalStateException("storage full");
                });
        // With the store failing, edit closes its dialog, shows a toast and starts nothing.
        tap(R.id.navigation2, R.id.edit);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(" Edit failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void newImageAsksPermissionThenLoadsThePick() throws Exception {
        tap(R.id.navigation2, R.id.newimage);
        // The new-image flow asks permission under its own request code.
        answerPermission(CropImage.REQUEST_WRITE_PERMISSION_NEW_IMAGE, true);
        // Granting starts the picker activity.
        Intent picker = shadowOf(crop).getNextStartedActivity();
        assertNotNull(picker);
        File picked = Host.picture("picked.png", 64, 48, Color.YELLOW, Color.YELLOW);
        // The picked 64 by 48 yellow file, returned as the result's data, replaces the shown
        // picture.
        shadowOf(crop).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(64, shown().getWidth());
        assertEquals(Color.YELLOW, shown().getPixel(3, 3));
    }
}
