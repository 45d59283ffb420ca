/*
 * Click handler that closes the dialog it was given; every mode value, including any not listed,
 * ends in the same dismiss call, so mode changes nothing about what a click does.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
  public final int mode;
  public final Dialog dialog;

  public DismissClickListener(Dialog customDialog, int kind) {
    mode = kind;
    dialog = customDialog;
  }

  @Override
  public void onClick(View view) {
    final Dialog dialog = this.dialog;
    switch (mode) {
      case 0:
        dialog.dismiss();
        break;
      case 1:
        dialog.dismiss();
        break;
      case 2:
        dialog.dismiss();
        break;
      case 3:
        dialog.dismiss();
        break;
      default:
        dialog.dismiss();
        break;
    }
  }
}
