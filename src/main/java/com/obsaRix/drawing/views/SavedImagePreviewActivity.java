package com.obsaRix.drawing.views;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.SavedImageAdapter;
import app.gallery.UriImageAdapter;

import com.obsaRix.drawing.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images the grid screen saved into Pictures/ObsaRix: their MediaStore URIs from Android 10
 * on, the folder's files before. The list is read on each resume, so an image deleted on the show
 * screen is gone when the user comes back.
 */
public class SavedImagePreviewActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_image_preview);
        recyclerView = findViewById(R.id.saved_images_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // From API 29 on, images are found through MediaStore's RELATIVE_PATH, which the older
        // branch does not use.
        if (Build.VERSION.SDK_INT >= 29) {
            UriImageAdapter adapter = new UriImageAdapter();
            adapter.context = this;
            adapter.uris = savedImageUris();
            recyclerView.setAdapter(adapter);
        } else {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ObsaRix");
            // listFiles returns null when the folder is missing or unreadable. The adapter gets
            // that null as is.
            recyclerView.setAdapter(new SavedImageAdapter(this, folder.listFiles()));
        }
    }

    /** The content URIs of the images under Pictures/ObsaRix; empty when the store has none. */
    public List<Uri> savedImageUris() {
        List<Uri> uris = new ArrayList<>();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // LIKE with a trailing % matches every path starting with Pictures/ObsaRix. For example,
        // both "Pictures/ObsaRix/" and "Pictures/ObsaRix2/" match.
        try (Cursor cursor = getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?",
                new String[]{Environment.DIRECTORY_PICTURES + "/ObsaRix%"}, null)) {
            // query may return null; the list then stays empty. try-with-resources skips close on
            // a null cursor.
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is _ID, the only column asked for.
                uris.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
            }
        }
        return uris;
    }
}
