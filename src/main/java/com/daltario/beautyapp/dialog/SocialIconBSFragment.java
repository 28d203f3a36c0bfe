/*
 * Four-column sheet of 11 drawable icons. Cells show each drawable directly, and only a pick
 * decodes the chosen drawable into a Bitmap for the SocialIconListener.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.daltario.beautyapp.R;

/** The social icon sheet: a pick hands on the icon as a Bitmap. */
public class SocialIconBSFragment extends SheetBSFragment {

    public interface SocialIconListener {
        void onSocialIconClick(Bitmap bitmap);
    }

    /**
     * Drawable resource ids; their order is the grid order.
     */
    private static final int[] ICONS = {R.drawable.facebook, R.drawable.instagram, R.drawable.whatsapp,
            R.drawable.twitter, R.drawable.youtube, R.drawable.linkedin, R.drawable.pinterest,
            R.drawable.snapchat, R.drawable.tumblr, R.drawable.fiverr, R.drawable.khamsat};
    private SocialIconListener listener;

    public SocialIconBSFragment() {
        super(R.layout.fragment_bottom_sticker_emoji_dialog, R.id.rvEmoji, R.layout.row_social_icon,
                R.id.imgSocialIcon, 4);
    }

    public void setSocialIconListener(SocialIconListener listener) {
        this.listener = listener;
    }

    @Override
    int count() {
        return ICONS.length;
    }

    @Override
    void bind(View view, int position) {
        ((ImageView) view).setImageResource(ICONS[position]);
    }

    @Override
    void pick(int position) {
        // Decoding happens only when a listener is set; decodeResource scales the bitmap to the
        // screen density.
        if (listener != null) listener.onSocialIconClick(BitmapFactory.decodeResource(getResources(), ICONS[position]));
    }
}
