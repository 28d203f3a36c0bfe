/*
 * Emoji sheet in five columns: each cell's TextView shows one string from a fixed table of 16, and
 * a pick passes that same string to the EmojiListener.
 */
package com.daltario.beautyapp.dialog;

import android.view.View;
import android.widget.TextView;

import com.daltario.beautyapp.R;

/** The emoji sheet: a pick hands on the emoji's characters. */
public class EmojiBSFragment extends SheetBSFragment {

    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);
    }

    /**
     * Table order is grid order; adapter positions index this table directly.
     */
    private static final String[] EMOJIS = {"😀", "😂", "😍", "😎", "😢", "😡", "👍", "👏", "🙏", "❤",
            "🔥", "⭐", "🌹", "🎉", "☕", "🌙"};
    private EmojiListener listener;

    public EmojiBSFragment() {
        super(R.layout.fragment_bottom_sticker_emoji_dialog, R.id.rvEmoji, R.layout.row_emoji, R.id.txtEmoji, 5);
    }

    public void setEmojiListener(EmojiListener listener) {
        this.listener = listener;
    }

    @Override
    int count() {
        return EMOJIS.length;
    }

    @Override
    void bind(View view, int position) {
        ((TextView) view).setText(EMOJIS[position]);
    }

    @Override
    void pick(int position) {
        // The pick is ignored when no listener is set.
        if (listener != null) listener.onEmojiClick(EMOJIS[position]);
    }
}
