/*
 * English font sheet over a fixed list of 50 font resources, shown top to bottom in array order; a
 * pick hands the chosen font resource id to the FontsEnglishListener.
 */
package com.daltario.beautyapp.dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.daltario.beautyapp.R;

/** The English font sheet. */
public class FontsEnglishBSFragment extends FontSheetBSFragment {

    public interface FontsEnglishListener {
        void onFontEnglishClick(int fontId);
    }

    private FontsEnglishListener listener;

    public FontsEnglishBSFragment() {
        // The list holds 27 fontN entries, then 17 f_N entries, then six fonts named by their own
        // resource names; the row order follows the array.
        super(new int[]{R.font.font1, R.font.font2, R.font.font3, R.font.font4, R.font.font5, R.font.font6,
                R.font.font7, R.font.font8, R.font.font9, R.font.font10, R.font.font11, R.font.font12,
                R.font.font13, R.font.font14, R.font.font15, R.font.font16, R.font.font17, R.font.font18,
                R.font.font19, R.font.font20, R.font.font21, R.font.font22, R.font.font23, R.font.font24,
                R.font.font25, R.font.font26, R.font.font27, R.font.f_1, R.font.f_2, R.font.f_3, R.font.f_4,
                R.font.f_5, R.font.f_6, R.font.f_7, R.font.f_8, R.font.f_9, R.font.f_10, R.font.f_11,
                R.font.f_12, R.font.f_13, R.font.f_14, R.font.f_15, R.font.f_16, R.font.f_17, R.font.crimson,
                R.font.lobster, R.font.lobstertwo, R.font.nomark, R.font.roboto_medium, R.font.tangerbold});
    }

    /**
     * Returns the fragment that is already shown; call setFontEnglishListener on it before a pick
     * can arrive.
     */
    public static FontsEnglishBSFragment show(AppCompatActivity activity, String sampleText) {
        return show(activity, sampleText, new FontsEnglishBSFragment());
    }

    public void setFontEnglishListener(FontsEnglishListener listener) {
        this.listener = listener;
    }

    @Override
    void onFontPicked(int fontId) {
        // A pick made with no listener set is lost.
        if (listener != null) listener.onFontEnglishClick(fontId);
    }
}
