// Stand-in for the SimpleCropView library (not served by Maven Central): see stubs/ in README.md.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/** Receives the cropped part of the picture, on the main thread. */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
