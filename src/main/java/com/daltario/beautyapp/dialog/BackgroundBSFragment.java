/*
 * Background sheet over assets/backgrounds: each pick reaches the registered BackgroundListener
 * with the decoded picture and its index in the folder listing as the wallpaper number.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Bitmap;

import com.daltario.beautyapp.R;

/** The background template sheet (assets/backgrounds/); a pick hands on the picture and its number. */
public class BackgroundBSFragment extends AssetSheetBSFragment {

    public interface BackgroundListener {
        void onBackgroundClick(Bitmap bitmap, int wallpaperNumber);
    }

    private BackgroundListener listener;

    public BackgroundBSFragment() {
        super("backgrounds", R.layout.row_background, R.id.imgBackground);
    }

    public void setBackgroundListener(BackgroundListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked(Bitmap bitmap, int position) {
        // With no listener set, the pick is dropped.
        if (listener != null) listener.onBackgroundClick(bitmap, position);
    }
}
