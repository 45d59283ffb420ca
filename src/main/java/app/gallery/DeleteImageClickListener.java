package app.gallery;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * The app's own click listener, by kind. Kind 4 is the saved-image screen's delete button: it deletes
 * the shown image (a file URI as a file, any other URI through the content resolver) and closes the
 * screen.
 */
public final class DeleteImageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DeleteImageClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                // The image URI is the data of the intent that opened this screen. With no data
                // nothing is deleted, but the screen still closes.
                Uri uri = activity.getIntent().getData();
                if (uri != null) {
                    // A file URI is deleted through its path. Any other scheme goes to the content
                    // resolver, whose provider decides.
                    if ("file".equals(uri.getScheme())) {
                        new File(uri.getPath()).delete();
                    } else {
                        activity.getContentResolver().delete(uri, null, null);
                    }
                }
                activity.finish();
                break;
        }
    }
}
