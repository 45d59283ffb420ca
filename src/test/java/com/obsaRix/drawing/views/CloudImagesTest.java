/*
 * Checks the cloud gallery screens against the store client and a fake signed-in user. The list
 * shows only the signed-in user's image documents, each loaded by Glide from a file URL, and a tap
 * opens the single-image screen on that document. Without a user, no adapter is set. The
 * single-image screen loads nothing when it has no JSON extra and throws JsonSyntaxException on
 * malformed JSON.
 */
package com.obsaRix.drawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.authimpl.AuthUserImpl;
import app.store.core.StoreClient;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonSyntaxException;
import com.obsaRix.drawing.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudImagesTest {

    @After
    public void signOut() {
        // The signed-in user is static state, so it is cleared after each test to keep the next
        // one signed out.
        FirebaseAuth.getInstance().currentUser = null;
    }

    /** A PNG of one colour, as a file URL. */
    private static String image(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // At 20 x 20, pixel (5, 5), which loadedColor reads, lies well inside the image.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** The colour of the bitmap Glide put into the view, waiting for the load. */
    private static int loadedColor(ImageView view) throws InterruptedException {
        // Waits up to 250 rounds of 20 ms, about five seconds, for Glide's background decode to
        // post its drawable to the main thread.
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static void put(String path, String imageUrl) {
        StoreClient.put(path, Collections.singletonMap("imageUrl", imageUrl));
    }

    @Test
    public void listShowsTheSignedInUsersImagesAsRead() throws Exception {
        // Two documents belong to cloud-a and one to cloud-b, whose green image must not appear in
        // the list.
        put("users/cloud-a/images/1", image("red.png", Color.RED));
        put("users/cloud-a/images/2", image("blue.png", Color.BLUE));
        put("users/cloud-b/images/1", image("green.png", Color.GREEN));
        FirebaseAuth.getInstance().currentUser = new AuthUserImpl("cloud-a");
        SavedImagePreviewCloud activity = Robolectric.buildActivity(SavedImagePreviewCloud.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.cloud_images_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows follow document order: image 1, red, is in the first row and image 2, blue, in the
        // second.
        assertEquals(Color.RED, loadedColor(list.getChildAt(0).findViewById(R.id.gallery_img)));
        assertEquals(Color.BLUE, loadedColor(list.getChildAt(1).findViewById(R.id.gallery_img)));
        list.getChildAt(1).findViewById(R.id.gallery_img).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedImageShowCloud.class.getName(), started.getComponent().getClassName());
        // The started intent is replayed into a real SavedImageShowCloud, so the screen reads the
        // same extra the list put in it.
        SavedImageShowCloud show = Robolectric.buildActivity(SavedImageShowCloud.class, started).setup().get();
        assertEquals(Color.BLUE, loadedColor(show.findViewById(R.id.cloud_image_zoom_view)));
        // The screen reads once: its listen ends with the first answer, so a later document waits for the next visit.
        put("users/cloud-a/images/3", image("red.png", Color.RED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutUserNothingIsQueried() {
        put("users/cloud-c/images/1", "file:///none.png");
        FirebaseAuth.getInstance().currentUser = null;
        SavedImagePreviewCloud activity = Robolectric.buildActivity(SavedImagePreviewCloud.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no user there is no adapter at all, not merely an empty one.
        assertNull(((RecyclerView) activity.findViewById(R.id.cloud_images_list)).getAdapter());
    }

    private static SavedImageShowCloud show(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedImageShowCloud.class);
        if (json != null) {
            // Under the "obsarix" key; when json is null the extra is left out entirely.
            intent.putExtra("obsarix", json);
        }
        return Robolectric.buildActivity(SavedImageShowCloud.class, intent).setup().get();
    }

    @Test
    public void showWithoutJsonLoadsNothing() {
        ImageView nothing = show(null).findViewById(R.id.cloud_image_zoom_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nothing.getDrawable());
    }

    @Test
    public void badJsonIsRejected() {
        // A missing value, a missing closing brace and two objects in a row each throw, so the
        // screen accepts only one complete object with nothing after it.
        assertThrows(JsonSyntaxException.class, () -> show("{\"imageUrl\": }"));
        assertThrows(JsonSyntaxException.class, () -> show("{\"imageUrl\":\"a.png\""));
        assertThrows(JsonSyntaxException.class, () -> show("{\"imageUrl\":\"a.png\"} {\"imageUrl\":\"b.png\"}"));
    }
}
