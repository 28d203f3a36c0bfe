// Stand-in for androidx.databinding:viewbinding (not served by Maven Central), which colorpickerview
// needs: see stubs/ in README.md.
package androidx.viewbinding;

import android.view.View;

/** A class that binds the views of one layout. */
public interface ViewBinding {
    View getRoot();
}
