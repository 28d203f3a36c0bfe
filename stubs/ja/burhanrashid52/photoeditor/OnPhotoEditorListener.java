// Stand-in for the PhotoEditor library in the form this app calls it (not served so): see stubs/ in README.md.
package ja.burhanrashid52.photoeditor;

import android.view.View;

/** Told of taps on added views (with their position among the added views), of adds and removes. */
public interface OnPhotoEditorListener {
    void onEditTextChangeListener(View rootView, String text, int colorCode, int position);

    void onEditImageChangeListener(View rootView, int position);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);

    void onText_View_Close(int position);
}
