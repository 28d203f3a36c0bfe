/*
 * Designs sheet over assets/designs: a pick passes only the decoded picture to the DesignListener,
 * and its position is not passed on.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Bitmap;

import com.daltario.beautyapp.R;

/** The designs sheet (assets/designs/). */
public class DesignBSFragment extends AssetSheetBSFragment {

    public interface DesignListener {
        void onDesignClick(Bitmap bitmap);
    }

    private DesignListener listener;

    public DesignBSFragment() {
        super("designs", R.layout.row_sticker, R.id.imgSticker);
    }

    public void setDesignListener(DesignListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked(Bitmap bitmap, int position) {
        // With no listener set, the pick is ignored.
        if (listener != null) listener.onDesignClick(bitmap);
    }
}
