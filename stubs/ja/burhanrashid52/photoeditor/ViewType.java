// Stand-in for the PhotoEditor library in the form this app calls it (not served so): see stubs/ in README.md.
package ja.burhanrashid52.photoeditor;

/** The kinds of thing that the editor adds to its view. */
public enum ViewType {
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI
}
