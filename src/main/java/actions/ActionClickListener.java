package actions;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.obsaRix.drawing.views.MainActivity;

/**
 * Click handler of the home screen's dialogs, chosen by kind: 3 is the permission rationale's
 * give-permission button, which asks for the storage permission again and closes the dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final Dialog dialog;

    public ActionClickListener(int kind, MainActivity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            // From API 33 on, READ_MEDIA_IMAGES is requested instead of the activity's
            // storagePermissions, which are what older versions ask for.
            String[] permissions = Build.VERSION.SDK_INT > 32
                    ? new String[]{Manifest.permission.READ_MEDIA_IMAGES} : activity.storagePermissions;
            // The answer comes back to MainActivity under PERMISSION_REQUEST_CODE. The dialog is
            // dismissed right after the request.
            ActivityCompat.requestPermissions(activity, permissions, MainActivity.PERMISSION_REQUEST_CODE);
            dialog.dismiss();
        }
    }
}
