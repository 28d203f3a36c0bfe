/*
 * Turns one assets folder into a three-column picture sheet. The file names are listed once, and
 * each cell decodes its file when bound. A pick decodes the same file again and passes the Bitmap
 * and the position to the subclass's onPicked.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.daltario.beautyapp.R;

import java.io.IOException;
import java.io.InputStream;

/** A sheet of the pictures in one assets folder; a pick hands on the picture as a Bitmap. */
public abstract class AssetSheetBSFragment extends SheetBSFragment {
    private final String folder;
    private String[] files;

    AssetSheetBSFragment(String folder, int rowLayout, int rowViewId) {
        super(R.layout.fragment_bottom_sticker_emoji_dialog, R.id.rvEmoji, rowLayout, rowViewId, 3);
        this.folder = folder;
    }

    abstract void onPicked(Bitmap bitmap, int position);

    /**
     * Lists the folder on first use and keeps the names for later calls; a listing error leaves an
     * empty array, so the sheet shows no items.
     */
    private String[] files() {
        if (files == null) {
            try {
                files = requireContext().getAssets().list(folder);
            } catch (IOException e) {
                files = new String[0];
            }
        }
        return files;
    }

    private Bitmap bitmap(int position) {
        // For folder "stickers" and name "a.png" this opens "stickers/a.png". The stream is closed
        // after decoding, and an unreadable file yields null.
        try (InputStream in = requireContext().getAssets().open(folder + "/" + files()[position])) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    int count() {
        return files().length;
    }

    @Override
    void bind(View view, int position) {
        ((ImageView) view).setImageBitmap(bitmap(position));
    }

    @Override
    void pick(int position) {
        onPicked(bitmap(position), position);
    }
}
