/*
 * Robolectric tests of the app's two entry points, each started through Host as Android would
 * start it from the manifest. The first resolves the package's launch intent and checks the editor
 * it opens. The second shares a picture, either the file named by -Dpicture or a generated one,
 * and compares what the crop view shows with a fresh decode of that file.
 */
package com.daltario.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher's intent opens PhotoEditor, and a shared picture opens CropImage on it.
 * With -Dpicture=FILE the share sends that file; screenshots go to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensEditorOnTransparentCanvas() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.daltario.beautyapp");
        // The resolved class is cast to PhotoEditor at this assignment, so a manifest that maps
        // the launcher elsewhere fails here with a ClassCastException.
        PhotoEditor editor = Host.start(launch);
        Host.screenshot(editor, "photo_editor");
        assertTrue(editor.isTransparent);
        Bitmap source = ((BitmapDrawable) PhotoEditor.mPhotoEditorView.getSource().getDrawable()).getBitmap();
        assertEquals(512, source.getWidth());
    }

    @Test
    public void sharedPictureOpensInCropView() throws Exception {
        String given = System.getProperty("picture");
        // An empty -Dpicture counts as absent. The default picture is 300 by 200, red on its left
        // half and blue on its right.
        File picture = given != null && !given.isEmpty() ? new File(given)
                : Host.picture("shared.png", 300, 200, Color.RED, Color.BLUE);
        CropImage crop = Host.start(Host.share(picture));
        Host.screenshot(crop, "crop_image");
        Bitmap shown = ((CropImageView) crop.findViewById(R.id.cropImageView)).getImageBitmap();
        Bitmap expected = android.graphics.BitmapFactory.decodeFile(picture.getAbsolutePath());
        assertEquals(expected.getWidth(), shown.getWidth());
        // Pixel (0, 0) lies in the left half, so for the generated picture both values must be
        // red; the equal width shows that the picture was not scaled on its way in.
        assertEquals(expected.getPixel(0, 0), shown.getPixel(0, 0));
    }
}
