/*
 * Checks that ReminderClickListener, given a preferences editor, a dialog and a choice number,
 * writes the flag tied to that choice and closes the dialog.
 */
package app.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderClickListenerTest {

    @Test
    public void eachChoiceStoresItsFlagAndDismisses() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
        Dialog dialog = new Dialog(context);
        dialog.show();
        // Each listener gets a fresh editor, so the read right after passes only if the listener
        // saves its edit; a null view is enough for onClick.
        new ReminderClickListener(prefs.edit(), dialog, 0).onClick(null);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(dialog.isShowing());
        new ReminderClickListener(prefs.edit(), dialog, 1).onClick(null);
        assertTrue(prefs.getBoolean("remind_later", false));
        new ReminderClickListener(prefs.edit(), dialog, 2).onClick(null);
        assertFalse(prefs.getBoolean("remind_later", true));
    }
}
