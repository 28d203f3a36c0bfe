/*
 * A Robolectric shadow of MediaStore.Images.Media whose getBitmap opens the Uri through the given
 * ContentResolver and decodes its actual bytes, so the code under test sees the real picture.
 */
package com.daltario.beautyapp;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's media store: getBitmap decodes the Uri's real bytes (Robolectric's gives a blank). */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaBitmap {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            // Bytes that BitmapFactory cannot decode give null here, not an exception.
            return BitmapFactory.decodeStream(in);
        }
    }
}
