/*
 * Palette sheet in five columns over Setting_App's colour resource ids. Each cell is painted with
 * its colour. A pick builds a 1024 by 1024 bitmap filled with that colour and passes it, with the
 * palette index, to the ColorListener.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.daltario.beautyapp.R;
import com.daltario.beautyapp.Setting_App;

/** The background colour sheet: a pick hands on a solid bitmap of that palette colour. */
public class ColorBSFragment extends SheetBSFragment {

    public interface ColorListener {
        void onColorBackClick(Bitmap bitmap, int wallpaperNumber);
    }

    /**
     * Colour resource ids, resolved with ContextCompat.getColor on both bind and pick.
     */
    private final int[] colors = new Setting_App().all_ColorCode;
    private ColorListener listener;

    public ColorBSFragment() {
        super(R.layout.fragment_bottom_sticker_emoji_dialog, R.id.rvEmoji, R.layout.row_background_color,
                R.id.imgColorBackground, 5);
    }

    public void setColorListener(ColorListener listener) {
        this.listener = listener;
    }

    @Override
    int count() {
        return colors.length;
    }

    @Override
    void bind(View view, int position) {
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), colors[position]));
    }

    @Override
    void pick(int position) {
        // At 4 bytes per ARGB_8888 pixel this is 4 MiB per pick, and the bitmap is made even when
        // no listener is set.
        Bitmap bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(ContextCompat.getColor(requireContext(), colors[position]));
        if (listener != null) listener.onColorBackClick(bitmap, position);
    }
}
