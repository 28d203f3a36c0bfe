/*
 * Tests of text frames on the canvas and of PhotoEditor's text format tools. Each test adds a text
 * through Editor's dialog helpers, opens a tool panel by clicking its button, changes sliders with
 * setProgress, taps palette rows with Editor.pick or picks in the colour dialog, then reads the
 * TextView's typeface, gravity, size, shadow or background back. The stroke test renders the
 * background drawable into a bitmap, since stroke width and colour are checked by pixels.
 */
package com.daltario.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltario.beautyapp.dialog.FontsArabicBSFragment;
import com.daltario.beautyapp.dialog.FontsEnglishBSFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

/** Text on the canvas and its format. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextTest {
    private PhotoEditor editor;
    /**
     * Set by selectText; helpers that read it need selectText to have run first.
     */
    private TextView text;

    @Before
    public void launch() throws Exception {
        editor = Editor.launch();
    }

    private void selectText() throws Exception {
        // selectedText returns the tapped frame, and text is the TextView inside it.
        text = Editor.selectedText(editor, "Hello").findViewById(R.id.tvTextEditor);
    }

    private SeekBar seekBar(int id) {
        return editor.findViewById(id);
    }

    private void swatch(int list, int position) throws Exception {
        Editor.pick(editor.findViewById(list), position);
    }

    private GradientDrawable background() {
        // The cast expects the fill and stroke tools to leave a GradientDrawable as the
        // background.
        return (GradientDrawable) text.getBackground();
    }

    /** The background's pixel at x (y in the middle) when drawn over 100 x 60 px. */
    private int backgroundAt(int x) {
        // On a 100 x 60 bitmap, x 1 falls inside a thin stroke, x 7 inside only a wider one, and x
        // 50 at the centre, away from any stroke.
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        Drawable drawable = text.getBackground();
        drawable.setBounds(0, 0, 100, 60);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, 30);
    }

    /** The colours match but for rounding (the stroke is drawn at alpha 250). */
    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 compare the blue, green and red bytes, each allowed off by 8; alpha
        // is skipped, so expected 0xFF00FF and actual 0xFA05FA pass.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 8);
        }
    }

    @Test
    public void addedTextShowsAndTapSelectsItWithItsPosition() throws Exception {
        // Adding without a tap leaves the options panel hidden; the frame carries the id
        // imgPhotoEditorClose.
        View first = Editor.addText(editor, "Hello");
        TextView words = first.findViewById(R.id.tvTextEditor);
        assertEquals(R.id.imgPhotoEditorClose, first.getId());
        assertEquals("Hello", words.getText().toString());
        assertEquals(View.GONE, editor.layout_TextViewOptions.getVisibility());
        // A tap must make the frame the selected text, with view_position counting added texts
        // from 0: the second is 1, the first 0.
        View second = Editor.selectedText(editor, "Again");
        assertSame(second, editor.all_addedView_Text);
        assertEquals(1, editor.view_position);
        assertEquals(View.VISIBLE, editor.layout_TextViewOptions.getVisibility());
        Host.touch(first, 0, 0);
        assertSame(first, editor.all_addedView_Text);
        assertEquals(0, editor.view_position);
    }

    @Test
    public void editChangesTheSelectedTextsWords() throws Exception {
        selectText();
        // The edit button reopens the text dialog, and its done replaces the selected text's
        // words.
        Editor.click(editor, R.id.vieweditchange);
        Editor.typeAndDone(editor, "World");
        assertEquals("World", text.getText().toString());
    }

    @Test
    public void formatButtonsSliderPaletteAndDialogChangeTheText() throws Exception {
        selectText();
        Editor.click(editor, R.id.viewedit);
        // Bold and underline are toggles: a second click must undo the first.
        Editor.click(editor, R.id.mbold);
        assertTrue(text.getTypeface().isBold());
        Editor.click(editor, R.id.mbold);
        assertFalse(text.getTypeface().isBold());
        Editor.click(editor, R.id.mitalic);
        assertTrue(text.getTypeface().isItalic());
        Editor.click(editor, R.id.munderline);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        Editor.click(editor, R.id.munderline);
        assertEquals(0, text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        // Right is checked under the relative mask as END, centre under the absolute mask.
        Editor.click(editor, R.id.justifyright);
        assertEquals(Gravity.END, text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        Editor.click(editor, R.id.justifycenter);
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Editor.click(editor, R.id.mtextsize);
        // Progress 40 is expected to mean 40 sp, so the pixel size is 40 times scaledDensity.
        seekBar(R.id.seekbarfontsize).setProgress(40);
        assertEquals(40 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        // A palette row sets the text colour, then the colour dialog must override it.
        swatch(R.id.recycler_viewcolor, 10);
        assertEquals(Editor.palette(10), text.getCurrentTextColor());
        Editor.click(editor, R.id.text_color_dialog);
        Editor.pickColor(Color.GREEN);
        assertEquals(Color.GREEN, text.getCurrentTextColor());
    }

    @Test
    public void shadowSliderPaletteAndDialog() throws Exception {
        selectText();
        Editor.click(editor, R.id.shadowcolor);
        // Progress 6 must give a shadow offset of (-6, 6) and a default colour until a colour is
        // picked; the last setProgress(3) must keep the red picked.
        seekBar(R.id.seekbartextshadow).setProgress(6);
        assertEquals(-6, text.getShadowDx(), 0);
        assertEquals(6, text.getShadowDy(), 0);
        assertEquals(Color.parseColor("#1b1b1d"), text.getShadowColor());
        swatch(R.id.recycler_viewColor2, 20);
        assertEquals(Editor.palette(20), text.getShadowColor());
        Editor.click(editor, R.id.shadow_color_dialog);
        Editor.pickColor(Color.RED);
        assertEquals(Color.RED, text.getShadowColor());
        seekBar(R.id.seekbartextshadow).setProgress(3);
        assertEquals(Color.RED, text.getShadowColor());
    }

    @Test
    public void fillPaletteRadiusOpacityDialogAndClear() throws Exception {
        selectText();
        Editor.click(editor, R.id.textbackgroundcolor);
        SeekBar opacity = seekBar(R.id.seekbarradiusbacktxtopacity);
        // Fill opacity starts at 250, and a palette pick must apply that same alpha.
        assertEquals(250, opacity.getProgress());
        swatch(R.id.recycler_viewColortxtbackground, 30);
        assertEquals(Editor.palette(30), background().getColor().getDefaultColor());
        assertEquals(250, background().getAlpha());
        // Changing the radius must keep the fill colour.
        seekBar(R.id.seekbarradiusbacktxt).setProgress(12);
        assertEquals(12, background().getCornerRadius(), 0);
        assertEquals(Editor.palette(30), background().getColor().getDefaultColor());
        // Progress 100 must become alpha 100, with no rescaling.
        opacity.setProgress(100);
        assertEquals(100, background().getAlpha());
        Editor.click(editor, R.id.background_color_dialog);
        Editor.pickColor(Color.BLUE);
        assertEquals(Color.BLUE, background().getColor().getDefaultColor());
        // This button must clear the fill to transparent.
        Editor.click(editor, R.id.textbackground);
        assertEquals(Color.TRANSPARENT, background().getColor().getDefaultColor());
    }

    @Test
    public void strokePaletteWidthRadiusOpacityDialogAndClear() throws Exception {
        selectText();
        Editor.click(editor, R.id.textbackgroundstrokebtn);
        // Stroke opacity also starts at 250.
        assertEquals(250, seekBar(R.id.seekbarradiusbacktxtopacitystroke).getProgress());
        swatch(R.id.recycler_viewColortxtbackgroundstroke, 40);
        int stroke = Editor.palette(40);
        // The default stroke is narrow: it covers x 1 but not x 7 or the centre, and width 10 must
        // widen it past x 7.
        assertNear(stroke, backgroundAt(1));
        assertEquals(0, Color.alpha(backgroundAt(7)));
        assertEquals(0, Color.alpha(backgroundAt(50)));
        seekBar(R.id.seekbarwidthbacktxtstroke).setProgress(10);
        assertTrue(Color.alpha(backgroundAt(7)) > 200);
        seekBar(R.id.seekbarradiusbacktxtstroke).setProgress(20);
        assertEquals(20, background().getCornerRadius(), 0);
        // Opacity 0 hides the stroke; 250 is restored before the dialog colour is checked.
        seekBar(R.id.seekbarradiusbacktxtopacitystroke).setProgress(0);
        assertEquals(0, Color.alpha(backgroundAt(1)));
        seekBar(R.id.seekbarradiusbacktxtopacitystroke).setProgress(250);
        Editor.click(editor, R.id.stroke_color_dialog);
        Editor.pickColor(Color.MAGENTA);
        assertNear(Color.MAGENTA, backgroundAt(5));
        swatch(R.id.recycler_viewcolor, 10); // a text colour leaves the stroke colour alone
        // Changing the width must keep the dialog's magenta.
        seekBar(R.id.seekbarwidthbacktxtstroke).setProgress(12);
        assertNear(Color.MAGENTA, backgroundAt(5));
        // Clearing must leave no stroke pixel at x 5.
        Editor.click(editor, R.id.clearstroke);
        assertEquals(0, Color.alpha(backgroundAt(5)));
    }

    /** Opens a font sheet from the font menu, picks the row's font; returns the sheet's list. */
    private RecyclerView fontSheet(int item, Class<? extends Fragment> sheet, int row, int font) throws Exception {
        // Opens the font menu and calls its listener with the item, which must show that sheet;
        // assertSame expects the very Typeface instance ResourcesCompat.getFont returns for the
        // row's font.
        Editor.click(editor, R.id.mfont);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        Host.idle();
        RecyclerView list = (RecyclerView) Editor.sheet(editor, sheet).requireView();
        Editor.pick(list, row);
        assertSame(ResourcesCompat.getFont(editor, font), text.getTypeface());
        return list;
    }

    @Test
    public void fontSheetsShowTheTextAndSetThePickedTypeface() throws Exception {
        selectText();
        RecyclerView arabic = fontSheet(R.id.arabic_fonts, FontsArabicBSFragment.class, 0, R.font.arfont1);
        // The Arabic sheet must hold 24 rows, each previewing the selected text, so row 0 shows
        // "Hello".
        assertEquals(24, arabic.getAdapter().getItemCount());
        assertEquals("Hello", ((TextView) arabic.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        fontSheet(R.id.english_fonts, FontsEnglishBSFragment.class, 1, R.font.font2);
    }
}
