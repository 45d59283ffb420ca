package com.obsaRix.drawing;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric hands out a blank 100 x 100 bitmap from getBitmap; a device decodes the image. */
@Implements(MediaStore.Images.Media.class)
public class DecodingMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
        // Reading through the resolver lets content URIs served by TestMediaStore decode to their
        // real pixels; the stream closes after decoding.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
