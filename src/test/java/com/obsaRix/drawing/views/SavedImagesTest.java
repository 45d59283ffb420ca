/*
 * Robolectric tests for the saved-images list and the single-image screen, run with native
 * graphics so bitmaps really compress to JPEG. Before each test a test media store is registered
 * under the MediaStore authority, and save() inserts images into it the way the app writes them.
 * The list is counted again after pause and resume, which must pick up images saved in between. A
 * tap opens the show screen with the image URI and its position, and delete removes the image from
 * the store or, for a file URI, from disk.
 */
package com.obsaRix.drawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.obsaRix.drawing.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.gallery.SavedImageAdapter;

import com.obsaRix.drawing.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImagesTest {

    /**
     * Kept so tests can check its images map, which is keyed by the row id that ends each inserted
     * URI.
     */
    private TestMediaStore store;

    @Before
    public void setUp() {
        // Registering under MediaStore.AUTHORITY sends every resolver call on media URIs, from the
        // app and from save(), to this provider.
        store = Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Saves a JPEG the way the grid screen does from Android 10 on. */
    private static Uri save(String name, int color) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/ObsaRix");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A 40 by 40 bitmap filled with one colour gives each saved image real JPEG bytes to
        // decode.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return uri;
    }

    private static RecyclerView list(ActivityController<SavedImagePreviewActivity> controller) {
        // Idling first lets the adapter load and the RecyclerView lay out its rows before the
        // caller counts them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(R.id.saved_images_recycler);
    }

    @Test
    public void listShowsEachSavedImageAndNoneWhenEmpty() throws Exception {
        ActivityController<SavedImagePreviewActivity> controller = Robolectric.buildActivity(SavedImagePreviewActivity.class).setup();
        // An empty store gives zero items; two saves and a resume must give two items with both
        // rows laid out.
        assertEquals(0, list(controller).getAdapter().getItemCount());
        save("IMG1.jpg", Color.RED);
        save("IMG2.jpg", Color.BLUE);
        controller.pause().resume();
        assertEquals(2, list(controller).getAdapter().getItemCount());
        assertEquals(2, list(controller).getChildCount());
    }

    @Test
    public void tapOpensTheImageWithItsPosition() throws Exception {
        save("IMG1.jpg", Color.RED);
        Uri second = save("IMG2.jpg", Color.BLUE);
        ActivityController<SavedImagePreviewActivity> controller = Robolectric.buildActivity(SavedImagePreviewActivity.class).setup();
        // The row at index 1 must start the show screen with the second saved URI and pos 1, so
        // the list keeps insertion order here.
        list(controller).getChildAt(1).findViewById(R.id.gallery_img).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SavedImageShowActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(second, started.getData());
        assertEquals(1, started.getIntExtra("pos", -1));
    }

    @Test
    public void deleteRemovesTheImageFromStoreAndList() throws Exception {
        Uri first = save("IMG1.jpg", Color.RED);
        save("IMG2.jpg", Color.BLUE);
        ActivityController<SavedImagePreviewActivity> preview = Robolectric.buildActivity(SavedImagePreviewActivity.class).setup();
        // The show screen is built directly from the intent a tap on the first row would send, its
        // URI with position 0.
        SavedImageShowActivity show = Robolectric.buildActivity(SavedImageShowActivity.class,
                new Intent().setData(first).putExtra("pos", 0)).setup().get();
        show.findViewById(R.id.delBtn).performClick();
        assertTrue(show.isFinishing());
        // Delete must drop the row whose id parseId takes from the URI and finish the screen; the
        // resumed list then holds one item.
        assertFalse(store.images.containsKey(ContentUris.parseId(first)));
        preview.pause().resume();
        assertEquals(1, list(preview).getAdapter().getItemCount());
    }

    @Test
    public void filesBeforeAndroid10OpenAndDeleteAsFiles() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG3.jpg");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        SavedImagePreviewActivity preview = Robolectric.buildActivity(SavedImagePreviewActivity.class).setup().get();
        RecyclerView recycler = preview.findViewById(R.id.saved_images_recycler);
        // A file-backed adapter covers the path for devices before Android 10: the tap must send
        // Uri.fromFile for the file, and delete must remove it from disk.
        recycler.setAdapter(new SavedImageAdapter(preview, new File[]{image}));
        shadowOf(Looper.getMainLooper()).idle();
        recycler.getChildAt(0).findViewById(R.id.gallery_img).performClick();
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(Uri.fromFile(image), started.getData());
        SavedImageShowActivity show = Robolectric.buildActivity(SavedImageShowActivity.class, started).setup().get();
        show.findViewById(R.id.delBtn).performClick();
        assertFalse(image.exists());
        assertTrue(show.isFinishing());
    }
}
