/*
 * Opens this app's store listing from a dialog button and then closes that dialog.
 * ForceUpdateDialog wires it to its update button with kind 1.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obsaRix.drawing.views.MainActivity;

/** Kind 1: the rate dialog's ok button opens this app's store page and closes the dialog. */
public final class RateClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;
    public final Dialog dialog;

    public RateClickListener(int kind, Context context, Dialog dialog) {
        this.kind = kind;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 does nothing, and the dialog stays open.
        if (kind == 1) {
            // The URL is built from the running package name, so it always points at the installed
            // app's own page.
            MainActivity.startActivityWithLog(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            dialog.dismiss();
        }
    }
}
