// Stand-in for the PhotoEditor library in the form this app calls it (not served so): see stubs/ in README.md.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

/** How PhotoEditor.saveAsFile writes the picture. */
public class SaveSettings {
    final boolean transparencyEnabled, clearViewsEnabled;
    final Bitmap.CompressFormat compressFormat;
    final int compressQuality;

    private SaveSettings(Builder builder) {
        transparencyEnabled = builder.transparencyEnabled;
        clearViewsEnabled = builder.clearViewsEnabled;
        compressFormat = builder.compressFormat;
        compressQuality = builder.compressQuality;
    }

    public static class Builder {
        private boolean transparencyEnabled = true, clearViewsEnabled = true;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        private int compressQuality = 100;

        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            this.transparencyEnabled = transparencyEnabled;
            return this;
        }

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            this.clearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setCompressQuality(int compressQuality) {
            this.compressQuality = compressQuality;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
