/*
 * Single-column font sheet. show stores the sample text in the arguments and shows the fragment
 * under its class's simple name. Each row draws that text in one font from the array, and a pick
 * passes the font's resource id to the subclass.
 */
package com.daltario.beautyapp.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.daltario.beautyapp.R;

/** A sheet showing the sample text in each of its fonts; a pick hands on the font's resource id. */
public abstract class FontSheetBSFragment extends SheetBSFragment {
    private static final String EXTRA_SAMPLE_TEXT = "sample_text";
    private final int[] fonts;

    FontSheetBSFragment(int[] fonts) {
        super(R.layout.fragment_bottom_font_dialog, R.id.rvFont, R.layout.row_font, R.id.mFont_txt, 1);
        this.fonts = fonts;
    }

    /**
     * Generic so that each subclass's own show returns its exact type, letting the caller set a
     * listener on the result.
     */
    static <T extends FontSheetBSFragment> T show(AppCompatActivity activity, String sampleText, T fragment) {
        Bundle args = new Bundle();
        args.putString(EXTRA_SAMPLE_TEXT, sampleText);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
        return fragment;
    }

    abstract void onFontPicked(int fontId);

    @Override
    int count() {
        return fonts.length;
    }

    @Override
    void bind(View view, int position) {
        TextView text = (TextView) view;
        // requireArguments throws when the fragment was not opened through show, since only show
        // sets the arguments.
        text.setText(requireArguments().getString(EXTRA_SAMPLE_TEXT));
        text.setTypeface(ResourcesCompat.getFont(requireContext(), fonts[position]));
    }

    @Override
    void pick(int position) {
        onFontPicked(fonts[position]);
    }
}
