/*
 * Arabic font sheet over a fixed list of 24 font resources; a pick hands the chosen font resource
 * id to the FontsListener.
 */
package com.daltario.beautyapp.dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.daltario.beautyapp.R;

/** The Arabic font sheet. */
public class FontsArabicBSFragment extends FontSheetBSFragment {

    public interface FontsListener {
        void onFontClick(int fontId);
    }

    private FontsListener listener;

    public FontsArabicBSFragment() {
        // The order here is the row order in the sheet, top to bottom.
        super(new int[]{R.font.arfont1, R.font.arfont2, R.font.arfont3, R.font.arfont4, R.font.arfont5,
                R.font.arfont6, R.font.arfont7, R.font.arfont8, R.font.arfont9, R.font.arfont10, R.font.arfont11,
                R.font.arfont12, R.font.arfont13, R.font.arfont14, R.font.arfont15, R.font.arfont16,
                R.font.arfont17, R.font.arfont18, R.font.arfont19, R.font.arfont20, R.font.arfont21,
                R.font.arfont22, R.font.almaraibold_ar, R.font.amiribold_ar});
    }

    /**
     * Shows the sheet with the sample text. Set the listener on the returned fragment before the
     * user picks, since a pick with no listener is dropped.
     */
    public static FontsArabicBSFragment show(AppCompatActivity activity, String sampleText) {
        return show(activity, sampleText, new FontsArabicBSFragment());
    }

    public void setFontListener(FontsListener listener) {
        this.listener = listener;
    }

    @Override
    void onFontPicked(int fontId) {
        if (listener != null) listener.onFontClick(fontId);
    }
}
