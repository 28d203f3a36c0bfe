/*
 * Robolectric tests of PhotoEditor's picture paths: the bottom sheets that add items, gallery
 * picks, backgrounds, image corner rounding and shape colour. Gallery picks are faked by catching
 * the chooser intent the editor starts and answering it with a file URI made by Host.picture.
 * Results are read back from the canvas's source bitmap or from an added frame's image view. The
 * Config installs ShadowMediaBitmap as a shadow for every test here.
 */
package com.daltario.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltario.beautyapp.dialog.BackgroundBSFragment;
import com.daltario.beautyapp.dialog.ColorBSFragment;
import com.daltario.beautyapp.dialog.DesignBSFragment;
import com.daltario.beautyapp.dialog.EmojiBSFragment;
import com.daltario.beautyapp.dialog.ScriptsBSFragment;
import com.daltario.beautyapp.dialog.ShapesBSFragment;
import com.daltario.beautyapp.dialog.SocialIconBSFragment;
import com.daltario.beautyapp.dialog.StickerBSFragment;
import com.daltario.beautyapp.dialog.TattooBSFragment;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

/** Sheets, gallery pictures, backgrounds, image corners and colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMediaBitmap.class)
public class EditorPicturesTest {
    private PhotoEditor editor;

    @Before
    public void launch() throws Exception {
        editor = Editor.launch();
    }

    /**
     * The canvas's base picture; the cast expects its drawable to be a BitmapDrawable.
     */
    private static Bitmap source() {
        return ((BitmapDrawable) PhotoEditor.mPhotoEditorView.getSource().getDrawable()).getBitmap();
    }

    /**
     * The bitmap shown in an added frame, found by the image view id that image frames carry.
     */
    private static Bitmap image(View frame) {
        return ((BitmapDrawable) ((ImageView) frame.findViewById(R.id.imgPhotoEditorImage)).getDrawable()).getBitmap();
    }

    /** Opens the gallery from that button and answers the picker with a 512 x 256 picture. */
    private void pickFromGallery(int button) throws Exception {
        // The button must start a chooser intent, asserted before the result is answered.
        Editor.click(editor, button);
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // A 512 x 256 picture in red and green, which the width checks expect to reach the editor
        // scaled to 1024 wide.
        Uri picture = Uri.fromFile(Host.picture("gallery.png", 512, 256, Color.RED, Color.GREEN));
        // Answers the chooser with RESULT_OK and the URI as its data, as a picker would; idling
        // and laying out then let the editor load and place the picture.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        Host.idle();
        Host.layout(editor);
    }

    @Test
    public void eachSheetAddsItsPickAsAMovableView() throws Exception {
        // Parallel arrays: tools[i] opens sheets[i].
        int[] tools = {R.id.emoji, R.id.stickers, R.id.social_Icons, R.id.scripts, R.id.designs, R.id.shapes,
                R.id.tattoo};
        Class<?>[] sheets = {EmojiBSFragment.class, StickerBSFragment.class, SocialIconBSFragment.class,
                ScriptsBSFragment.class, DesignBSFragment.class, ShapesBSFragment.class, TattooBSFragment.class};
        for (int i = 0; i < tools.length; i++) {
            // Each pick must add exactly one child to the canvas.
            int before = Editor.canvas().getChildCount();
            Editor.click(editor, tools[i]);
            Editor.pickInSheet(editor, sheets[i].asSubclass(Fragment.class));
            Host.layout(editor);
            assertEquals(before + 1, Editor.canvas().getChildCount());
            View frame = Editor.added();
            // Index 0 is the emoji sheet, whose pick becomes a text frame showing the emoji; every
            // other sheet must add an image frame with a non-empty bitmap.
            if (i == 0) {
                assertEquals("😀", ((TextView) frame.findViewById(R.id.tvTextEditor)).getText().toString());
            } else {
                assertTrue(image(frame).getWidth() > 0);
            }
            // A drag of (30, 40) must move each new frame by that much, within half a pixel.
            Host.touch(frame, 30, 40);
            assertEquals(30, frame.getTranslationX(), 0.5);
            assertEquals(40, frame.getTranslationY(), 0.5);
        }
    }

    @Test
    public void galleryPictureIsAddedAt1024Wide() throws Exception {
        // The 512 x 256 pick is expected doubled to 1024 x 512, and pixel (1000, 10) in the right
        // half stays green.
        pickFromGallery(R.id.select_Logo_gallery);
        Bitmap added = image(Editor.added());
        assertEquals(1024, added.getWidth());
        assertEquals(512, added.getHeight());
        assertEquals(Color.GREEN, added.getPixel(1000, 10));
    }

    @Test
    public void backgroundTransparentGalleryTemplateAndColour() throws Exception {
        Editor.click(editor, R.id.background_Select);
        assertEquals(View.VISIBLE, editor.layout_BackgroundOptions.getVisibility());
        // The gallery background must become a 1024-wide source; the transparent button then swaps
        // in a 512-wide one, a template pick a 256-wide one while clearing isTransparent, and
        // colour row 3 fills the source with that palette colour.
        pickFromGallery(R.id.gallery_background);
        assertEquals(1024, source().getWidth());
        assertFalse(editor.isTransparent);
        Editor.click(editor, R.id.transparent_background);
        assertTrue(editor.isTransparent);
        assertEquals(512, source().getWidth());
        Editor.click(editor, R.id.template_background);
        Editor.pickInSheet(editor, BackgroundBSFragment.class);
        assertFalse(editor.isTransparent);
        assertEquals(256, source().getWidth());
        Editor.click(editor, R.id.color_background);
        Editor.pick((androidx.recyclerview.widget.RecyclerView) Editor.sheet(editor, ColorBSFragment.class).requireView(), 3);
        assertEquals(Editor.palette(3), source().getPixel(500, 500));
    }

    @Test
    public void imageCornersThroughPicassoAndShapeColour() throws Exception {
        // Sets up Picasso's content provider, which Picasso uses to get its context, since the
        // corner rounding here goes through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        pickFromGallery(R.id.select_Logo_gallery);
        View frame = Editor.added();
        // Tapping the new frame must make it the selected image and show the image options.
        Host.touch(frame, 0, 0);
        assertSame(frame, editor.all_addedView_Image);
        assertEquals(View.VISIBLE, editor.layout_ImageViewOptions.getVisibility());
        Editor.click(editor, R.id.viewcornerimg);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the radius_four item, as a menu tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.radius_four));
        // Idling both before and after layout lets work posted by the menu and by the layout pass
        // run before the bitmap is read.
        Host.idle();
        Host.layout(editor);
        Host.idle();
        Bitmap rounded = image(frame);
        // A rounded image shows as a transparent corner pixel with an opaque centre.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(255, Color.alpha(rounded.getPixel(rounded.getWidth() / 2, rounded.getHeight() / 2)));
        Editor.click(editor, R.id.viewopencolorshape);
        assertEquals(View.VISIBLE, editor.layout_StickerColorOptions.getVisibility());
        // Row 5 of the shape palette must tint the image with an SRC_IN colour filter of that
        // palette colour.
        Editor.pick(editor.findViewById(R.id.recycler_ViewColoro_Shape), 5);
        assertEquals(new PorterDuffColorFilter(Editor.palette(5), PorterDuff.Mode.SRC_IN),
                ((ImageView) frame.findViewById(R.id.imgPhotoEditorImage)).getColorFilter());
    }
}
