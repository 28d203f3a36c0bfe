/*
 * Tattoo sheet over assets/tattoo: a pick passes only the decoded picture to the TattooListener,
 * and its position is not passed on.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Bitmap;

import com.daltario.beautyapp.R;

/** The tattoo sheet (assets/tattoo/). */
public class TattooBSFragment extends AssetSheetBSFragment {

    public interface TattooListener {
        void onTattooClick(Bitmap bitmap);
    }

    private TattooListener listener;

    public TattooBSFragment() {
        super("tattoo", R.layout.row_sticker, R.id.imgSticker);
    }

    public void setTattooListener(TattooListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked(Bitmap bitmap, int position) {
        // With no listener set, the pick is ignored.
        if (listener != null) listener.onTattooClick(bitmap);
    }
}
