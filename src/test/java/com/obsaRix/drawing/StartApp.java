/*
 * Starts one of the app's activities under Robolectric, configured by system properties: an
 * optional data URI, string extras, typed text and a chain of clicks. It then renders the window's
 * decor view to a PNG and prints the view tree. MediaStore calls go to the in-memory
 * TestMediaStore, and the DecodingMedia shadow decodes images, so image screens get real pixels.
 * All inputs are typed before any click. The looper is settled after launch and after each click,
 * so dialogs and background loads are in place before the next step looks for views.
 */
package com.obsaRix.drawing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): starts an activity the way Android would, with Robolectric as the host.
 * -Dactivity=NAME (default: the manifest's launcher), -Ddata=URI, -Dextras=key=value;key=value,
 * -Dinput=id=text;id=text (typed into fields), -Dclick=id,id (tapped in turn), -Dpng=FILE.
 * It saves a PNG of the window and prints the view tree with ids and texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DecodingMedia.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so any MediaStore query or insert the app makes
        // while it is being created reaches TestMediaStore.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        String name = System.getProperty("activity", "");
        // A name without a dot is taken as a class in the views package, so
        // -Dactivity=GridDrawingActivity starts com.obsaRix.drawing.views.GridDrawingActivity. An
        // empty name falls back to the launcher intent.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.contains(".") ? name : "com.obsaRix.drawing.views." + name);
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        // Splitting an empty property yields one empty entry, whose indexOf is -1, so nothing is
        // added. Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c". An entry
        // that begins with '=' is skipped.
        for (String extra : System.getProperty("extras", "").split(";")) {
            int eq = extra.indexOf('=');
            if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() carries the activity through create, start and resume and makes it visible, so
        // the decor view has a size to draw.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        for (String input : System.getProperty("input", "").split(";")) {
            int eq = input.indexOf('=');
            // Each id must name an EditText; every field is filled before the first click.
            if (eq > 0) ((EditText) find(activity, input.substring(0, eq))).setText(input.substring(eq + 1));
        }
        for (String id : System.getProperty("click", "").split(",")) {
            if (!id.isEmpty()) {
                // Each click is followed by settle, so a dialog or screen change it causes is
                // present before the next id is looked up.
                find(activity, id).performClick();
                settle();
            }
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that was never measured still
        // yields a 1 x 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("started: " + next);
        System.out.println("png: " + png.getAbsolutePath());
    }

    private static void settle() throws InterruptedException {
        // Runs everything already queued before the timed wait begins.
        shadowOf(Looper.getMainLooper()).idle();
        // Background work (such as image loads) posts its results back to the main thread, and delayed
        // work waits on the main clock: give both three seconds.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** A view by id name, in the latest showing dialog first, then in the activity. */
    private static View find(Activity activity, String idName) {
        // Ids are looked up by resource entry name, so -Dclick=save needs a view declared with the
        // id save.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The showing dialog is searched first, so a view inside it wins over one with the same id
        // in the activity behind it.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = activity.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName);
        return view;
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made at run time have no entry name, and the lookup throws
                // Resources.NotFoundException, a RuntimeException, so the raw number is printed
                // instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are printed depth first, each level indented two spaces more than its
            // parent.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
