/*
 * Scripts sheet over assets/scripts: a pick passes only the decoded picture to the
 * ScriptsListener, and its position is not passed on.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Bitmap;

import com.daltario.beautyapp.R;

/** The scripts sheet (assets/scripts/). */
public class ScriptsBSFragment extends AssetSheetBSFragment {

    public interface ScriptsListener {
        void onScriptsClick(Bitmap bitmap);
    }

    private ScriptsListener listener;

    public ScriptsBSFragment() {
        super("scripts", R.layout.row_sticker, R.id.imgSticker);
    }

    public void setScriptsListener(ScriptsListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked(Bitmap bitmap, int position) {
        // With no listener set, the pick is ignored.
        if (listener != null) listener.onScriptsClick(bitmap);
    }
}
