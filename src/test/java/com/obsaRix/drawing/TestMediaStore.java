/*
 * Acts as an in-memory MediaStore. insert hands out a new numeric id and a cache file named after
 * it, query lists the known ids, delete forgets one, and openFile opens that id's file in the
 * requested mode.
 */
package com.obsaRix.drawing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/** The device's MediaStore for the tests and the start command: rows in memory, each image in a file of its own. */
public class TestMediaStore extends ContentProvider {
    /**
     * The TreeMap keeps ids ascending, so query returns rows in insertion order.
     */
    public final Map<Long, File> images = new TreeMap<>();
    /**
     * Ids start at 1 and are never reused, even after a delete.
     */
    long nextId = 1;

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

    @Override public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        // The file is only named here; it comes into being when a caller opens it with a mode that
        // creates it, such as "w".
        images.put(id, new File(getContext().getCacheDir(), "media-" + id));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
        for (long id : images.keySet()) cursor.addRow(new Object[]{id});
        return cursor;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return images.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        return ParcelFileDescriptor.open(images.get(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }
}
