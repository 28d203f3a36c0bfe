package com.daltario.beautyapp;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.colorpickerview.ColorPickerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user's steps in PhotoEditor, as the tests take them. */
final class Editor {
    private Editor() {
    }

    /** PhotoEditor as the launcher opens it, laid out at a phone's size. */
    static PhotoEditor launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.daltario.beautyapp");
        PhotoEditor editor = Host.start(launch);
        Host.layout(editor);
        return editor;
    }

    /** Clicks the view with that id, then lets the screen settle. */
    static View click(PhotoEditor editor, int id) throws Exception {
        View view = editor.findViewById(id);
        view.performClick();
        Host.idle();
        Host.layout(editor);
        return view;
    }

    static ViewGroup canvas() {
        return PhotoEditor.mPhotoEditorView;
    }

    /** The view added last to the canvas. */
    static View added() {
        return canvas().getChildAt(canvas().getChildCount() - 1);
    }

    /** Adds a text through the text dialog and returns its frame. */
    static View addText(PhotoEditor editor, String text) throws Exception {
        click(editor, R.id.add_Text);
        typeAndDone(editor, text);
        return added();
    }

    static void typeAndDone(PhotoEditor editor, String text) throws Exception {
        View dialog = sheet(editor, Fragment.class).requireView();
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText(text);
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        Host.idle();
        Host.layout(editor);
    }

    /** Adds a text and taps it, so it is the selected view. */
    static View selectedText(PhotoEditor editor, String text) throws Exception {
        View frame = addText(editor, text);
        Host.touch(frame, 0, 0);
        return frame;
    }

    /** The shown fragment of that type (a sheet or dialog). */
    static <T extends Fragment> T sheet(PhotoEditor editor, Class<T> type) {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Taps the row at that position in a list (a palette or a sheet's grid). */
    static void pick(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        Host.idle();
    }

    /** Taps the first item of the sheet that is shown now. */
    static void pickInSheet(PhotoEditor editor, Class<? extends Fragment> type) throws Exception {
        pick((RecyclerView) sheet(editor, type).requireView(), 0);
    }

    /** Picks that colour in the colour dialog that is shown now and confirms it. */
    static void pickColor(int color) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        find(root, ColorPickerView.class).selectByHsvColor(color);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The palette swatch colour at that position. */
    static int palette(int position) {
        return RuntimeEnvironment.getApplication().getColor(new Setting_App().all_ColorCode[position]);
    }

}
