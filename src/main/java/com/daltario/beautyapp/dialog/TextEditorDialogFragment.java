/*
 * Text input dialog. show packs the starting text and colour into the arguments and shows the
 * fragment. onCreateView fills the EditText from them and tints it. The done button closes the
 * dialog and passes non-empty text, with the unchanged colour, to the TextEditor.
 */
package com.daltario.beautyapp.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.daltario.beautyapp.R;

/** Asks for a text (layout add_text_dialog); done hands on the typed text and the colour. */
public class TextEditorDialogFragment extends DialogFragment {
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    private TextEditor mTextEditor;

    /**
     * Text and colour travel in the arguments so they survive the fragment being recreated; the
     * listener is set afterwards on the returned fragment.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity,
                                                @NonNull String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), "TextEditorDialogFragment");
        return fragment;
    }

    /**
     * Starts with empty text drawn in white.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, "", Color.WHITE);
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_text_dialog, container, false);
        final EditText editText = view.findViewById(R.id.add_text_edit_text);
        // The colour is read once here and the dialog never changes it, so onDone reports the same
        // colour that show was given.
        final int colorCode = requireArguments().getInt(EXTRA_COLOR_CODE);
        editText.setText(requireArguments().getString(EXTRA_INPUT_TEXT));
        editText.setTextColor(colorCode);
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(v -> {
            // The dialog closes first, then the text still held by the EditText is read; empty
            // text or a missing listener ends there without any callback.
            dismiss();
            String inputText = editText.getText().toString();
            if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {
                mTextEditor.onDone(inputText, colorCode);
            }
        });
        return view;
    }
}
