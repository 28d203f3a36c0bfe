// Stand-in for the SimpleCropView library (not served by Maven Central): see stubs/ in README.md.
package com.isseiaoki.simplecropview.callback;

/** Told when CropImageView has decoded and shown a picture. */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
