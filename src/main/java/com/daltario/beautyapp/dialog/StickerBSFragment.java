/*
 * Stickers sheet over assets/stickers: a pick passes only the decoded picture to the
 * StickerListener, and its position is not passed on.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Bitmap;

import com.daltario.beautyapp.R;

/** The stickers sheet (assets/stickers/). */
public class StickerBSFragment extends AssetSheetBSFragment {

    public interface StickerListener {
        void onStickerClick(Bitmap bitmap);
    }

    private StickerListener listener;

    public StickerBSFragment() {
        super("stickers", R.layout.row_sticker, R.id.imgSticker);
    }

    public void setStickerListener(StickerListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked(Bitmap bitmap, int position) {
        // With no listener set, the pick is ignored.
        if (listener != null) listener.onStickerClick(bitmap);
    }
}
