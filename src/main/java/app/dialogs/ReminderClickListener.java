/*
 * Click handler for the rate dialog's reminder buttons that writes one preference flag through an
 * editor and then closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class ReminderClickListener implements View.OnClickListener {
    /**
     * 0 sets dontshowagain, 1 sets remind_later to true, any other value sets it false;
     * showRateDialog passes 1 and 2 with one shared editor.
     */
    public final int mode;
    public final SharedPreferences.Editor prefsEditor;
    public final Dialog dialog;

    public ReminderClickListener(
            SharedPreferences.Editor prefsEditor2, Dialog myDialog, int kind) {
        mode = kind;
        prefsEditor = prefsEditor2;
        dialog = myDialog;
    }

    @Override
    public void onClick(View view) {
        final Dialog myDialog = dialog;
        final SharedPreferences.Editor editor = prefsEditor;
        switch (mode) {
            case 0: /*Don't show again*/
                // A null editor skips the write here but still dismisses.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    // commit writes synchronously; the other branches use apply, which writes in
                    // the background.
                    editor.commit();
                }
                myDialog.dismiss();
                break;

            case 1: /*Remind Later*/
                editor.putBoolean("remind_later", true);
                editor.apply();
                myDialog.dismiss();
                break;

            default:
                editor.putBoolean("remind_later", false);
                editor.apply();
                myDialog.dismiss();
                break;
        }
    }
}
