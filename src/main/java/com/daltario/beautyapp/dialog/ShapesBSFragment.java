/*
 * Shapes sheet over assets/shapes: a pick passes only the decoded picture to the ShapesListener,
 * and its position is not passed on.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Bitmap;

import com.daltario.beautyapp.R;

/** The shapes sheet (assets/shapes/). */
public class ShapesBSFragment extends AssetSheetBSFragment {

    public interface ShapesListener {
        void onShapesClick(Bitmap bitmap);
    }

    private ShapesListener listener;

    public ShapesBSFragment() {
        super("shapes", R.layout.row_sticker, R.id.imgSticker);
    }

    public void setShapesListener(ShapesListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked(Bitmap bitmap, int position) {
        // With no listener set, the pick is ignored.
        if (listener != null) listener.onShapesClick(bitmap);
    }
}
