package dialogs;

import android.app.Dialog;
import android.content.Context;

/** The grid screen's option dialogs: a plain dialog that the caller fills with a layout. */
public class SketchOptionsDialog extends Dialog {

    /**
     * No content is set here; the dialog stays empty until the caller sets a layout.
     */
    public SketchOptionsDialog(Context context) {
        super(context);
    }
}
