/*
 * Runs one of many actions for the grid drawing screen when a button is clicked, chosen by the
 * integer kind fixed when the listener is built, so each button gets its own instance. Nearly
 * every action reads or writes fields of the shared GridDrawingActivity: dialogs, the drawer,
 * binding views, label mode flags and ad state. The label mode actions clear the other flags, set
 * one, and redraw the preview at the seek bar's progress. Gated actions set labelAdRequested or
 * processAdRequested, which later decide which rewarded ad the watch and retry buttons use. Slow
 * work runs in GridDrawingTask, after a delay or on a new thread, behind a message dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.GridDrawingActivity;
import com.safedk.android.utils.Logger;

import java.util.Objects;

import app.dialogs.AppUtils;
import app.dialogs.ColumnDialogListener;
import app.dialogs.DismissClickListener;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the action in onClick. Any value without its own case, such as a negative number or
     * anything above 28, reaches the default branch, which closes the drawers and shows the size
     * dialog.
     */
    public final int kind;
    public final GridDrawingActivity activity;

    public ActionClickListener(GridDrawingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GridDrawingActivity a = activity;
        switch (kind) {
            case 0 -> {
                // The dialog is stored on the activity field rather than in a local variable, so
                // code holding the activity can reach it after this method returns. The save task
                // is then posted 1.5 seconds later on the Handler of the calling thread, which is
                // the UI thread for a click.
                a.alertDialog = AppUtils.createMessageDialog(a, "Saving, Please Wait...");
                a.alertDialog.show();
                new Handler().postDelayed(new GridDrawingTask(a, 0), 1500L);
            }
            case 1 -> {
                View dialogView = a.getLayoutInflater().inflate(2131492922, null);
                Dialog dialog = new Dialog(a);
                dialog.setContentView(dialogView);
                dialog.setTitle("Custom Aspect Ratio");
                // A dialog that cannot be cancelled closes only through its own buttons, so back
                // presses and taps outside it do nothing.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // Fails fast with a NullPointerException if the dialog has no window, before the
                // animation style is written to its attributes.
                Objects.requireNonNull(window);
                window.getAttributes().windowAnimations = 2132018319;
                dialog.show();
                Button positiveButton = (Button) dialogView.findViewById(2131296912);
                Button neutralButton = (Button) dialogView.findViewById(2131296774);
                Button cancelButton = (Button) dialogView.findViewById(2131296477);
                // The two inputs are stored on the activity, so other code given the activity can
                // read the entered width and height.
                a.editAspectWidth = (EditText) dialogView.findViewById(2131296501);
                a.editAspectHeight = (EditText) dialogView.findViewById(2131296498);
                a.editAspectWidth.requestFocus();
                EditText widthInput = a.editAspectWidth;
                // Moves the cursor to the end of any text already in the field, so typing appends
                // to it.
                widthInput.setSelection(widthInput.getText().length());
                EditText heightInput = a.editAspectHeight;
                heightInput.setSelection(heightInput.getText().length());
                cancelButton.setOnClickListener(new DismissClickListener(dialog, 1));
                // The neutral and positive buttons share one listener class, told apart by kind 0
                // and kind 1.
                neutralButton.setOnClickListener(new DialogConfirmListener(a, dialog, 0));
                positiveButton.setOnClickListener(new DialogConfirmListener(a, dialog, 1));
            }
            // Opens the gallery with the PICK action. PickerCallback handles the result and falls
            // back to GET_CONTENT when no image URI comes back.
            case 2 -> a.launchImagePicker("android.intent.action.PICK");
            case 3 -> {
                Dialog dialog = new Dialog(a);
                View dialogView = a.getLayoutInflater().inflate(2131492927, null);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                Button cancelButton = (Button) dialogView.findViewById(2131296476);
                Button okButton = (Button) dialogView.findViewById(2131296488);
                EditText input = (EditText) dialogView.findViewById(2131296500);
                input.requestFocus();
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                window.getAttributes().windowAnimations = 2132018319;
                dialog.show();
                cancelButton.setOnClickListener(new DismissClickListener(dialog, 2));
                // ColumnDialogListener receives the input field itself and reads the typed value
                // when OK is pressed.
                okButton.setOnClickListener(new ColumnDialogListener(a, input, dialog, 1));
            }
            case 4 -> a.sizeDialog.show();
            case 5 -> a.toolsDialog.show();
            case 6 -> {
                // Dismisses only a dialog that is showing, so repeated clicks do nothing.
                if (a.sizeDialog.isShowing()) a.sizeDialog.dismiss();
            }
            case 7 -> {
                // Any exception from closing the drawers is printed and swallowed, so the click
                // never crashes the screen.
                try {
                    a.drawerLayout.closeDrawers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 8 -> {
                ((RelativeLayout) a.binding.sidebar.container).setVisibility(View.GONE);
                a.toolsDialog.show();
                a.buttonLineStyle.setBackgroundColor(a.getResources().getColor(R.color.main_color1));
                a.buttonLineStyle.setColorFilter(ContextCompat.getColor(a, R.color.white));
                a.binding.topFrame.setVisibility(View.GONE);
            }
            case 9 -> {
                ((RelativeLayout) a.binding.filter.contentView).setVisibility(View.GONE);
                a.binding.rowA.rootView.setVisibility(View.VISIBLE);
            }
            case 10 -> {
                a.binding.rowB.rootView.setVisibility(View.VISIBLE);
                a.binding.rowA.rootView.setVisibility(View.GONE);
            }
            case 11 -> {
                a.binding.rowB.rootView.setVisibility(View.GONE);
                a.binding.topFrame.setVisibility(View.GONE);
            }
            case 12 -> a.drawerLayout.closeDrawers();
            case 13 -> a.drawerLayout.openDrawer(Gravity.END);

            // --- Label mode items ---
            case 14 -> {
                // Exactly one of the six label flags ends up true. Unchecking the hide-labels box
                // first keeps that box consistent with labels being visible.
                a.checkHideLabels.setChecked(false);
                Bundle bundle = new Bundle();
                bundle.putString("labelOnAllBoxes", "clicked");
                a.analytics.logEvent("labelOnAllBoxes", bundle);
                a.showAllCellsLabels = true; a.showLettersNumbers = false; a.showTwoSideNumbers = false; a.showLettersNumbersBothSides = false; a.showSuperscriptLabels = false; a.showNumbersBothSides = false;
                // Integer division drops the remainder. For example, a 1000-pixel-wide bitmap with
                // 3 columns gives cells 333 wide. columnCount and rowCount must be nonzero, or
                // this throws ArithmeticException.
                a.cellWidth = (a.sourceBitmap.getWidth() / a.columnCount);
                a.cellHeight = (a.sourceBitmap.getHeight() / a.rowCount);
                a.renderGridPreview(a.seekBarPreview.getProgress());
                a.drawerLayout.closeDrawers();
            }
            case 15 -> {
                a.checkHideLabels.setChecked(false);
                Bundle bundle2 = new Bundle();
                bundle2.putString("labelTwoSideNum", "clicked");
                a.analytics.logEvent("label_num", bundle2);
                a.showAllCellsLabels = false; a.showLettersNumbers = false; a.showTwoSideNumbers = true; a.showLettersNumbersBothSides = false; a.showSuperscriptLabels = false; a.showNumbersBothSides = false;
                a.cellWidth = (a.sourceBitmap.getWidth() / a.columnCount);
                a.cellHeight = (a.sourceBitmap.getHeight() / a.rowCount);
                a.renderGridPreview(a.seekBarPreview.getProgress());
                a.drawerLayout.closeDrawers();
            }
            case 16 -> {
                a.checkHideLabels.setChecked(false);
                Bundle bundle3 = new Bundle();
                bundle3.putString("labelNumAplha", "clicked");
                a.analytics.logEvent("label_num_alpha", bundle3);
                a.showAllCellsLabels = false; a.showLettersNumbers = true; a.showTwoSideNumbers = false; a.showLettersNumbersBothSides = false; a.showSuperscriptLabels = false; a.showNumbersBothSides = false;
                // This mode leaves cellWidth and cellHeight as they were and redraws with the
                // current values.
                a.renderGridPreview(a.seekBarPreview.getProgress());
                a.drawerLayout.closeDrawers();
            }
            case 17 -> {
                // Marks the label ad as the pending request, so the watch and retry buttons (cases
                // 22 and 23) use the second rewarded ad rather than the first.
                a.labelAdRequested = true; a.processAdRequested = false;
                Bundle bundle4 = new Bundle();
                bundle4.putString("labelNumAplhaBothSide", "clicked");
                a.analytics.logEvent("label_num_alpha_both_side", bundle4);
                // Applies the mode only once labels are unlocked. Otherwise it opens the ad dialog
                // and sets its message after showing it.
                if (a.labelsUnlocked) {
                    a.checkHideLabels.setChecked(false);
                    a.showAllCellsLabels = false; a.showLettersNumbersBothSides = true; a.showLettersNumbers = false; a.showTwoSideNumbers = false; a.showSuperscriptLabels = false; a.showNumbersBothSides = false;
                    a.renderGridPreview(a.seekBarPreview.getProgress());
                    a.drawerLayout.closeDrawers();
                } else {
                    a.showAdDialog();
                    a.adDialogMessage.setText(R.string.task_info_ad_help);
                }
            }
            case 18 -> {
                a.labelAdRequested = true; a.processAdRequested = false;
                Bundle bundle5 = new Bundle();
                bundle5.putString("labelNumAplhaSuperScript", "clicked");
                a.analytics.logEvent("label_num_alpha_superscript", bundle5);
                if (a.labelsUnlocked) {
                    a.checkHideLabels.setChecked(false);
                    a.showSuperscriptLabels = true; a.showAllCellsLabels = false; a.showLettersNumbers = false; a.showTwoSideNumbers = false; a.showLettersNumbersBothSides = false; a.showNumbersBothSides = false;
                    a.renderGridPreview(a.seekBarPreview.getProgress());
                    a.drawerLayout.closeDrawers();
                } else {
                    a.showAdDialog();
                    a.adDialogMessage.setText(R.string.task_info_ad_help);
                }
            }
            case 19 -> {
                a.labelAdRequested = true; a.processAdRequested = false;
                Bundle bundle6 = new Bundle();
                bundle6.putString("labelNumBothSide", "clicked");
                FirebaseAnalytics analytics = a.analytics;
                analytics.logEvent("label_num_both_side", bundle6);
                if (a.labelsUnlocked) {
                    a.showNumbersBothSides = true; a.showAllCellsLabels = false; a.showLettersNumbersBothSides = false; a.showLettersNumbers = false; a.showTwoSideNumbers = false; a.showSuperscriptLabels = false;
                    a.checkHideLabels.setChecked(false);
                    a.renderGridPreview(a.seekBarPreview.getProgress());
                    a.drawerLayout.closeDrawers();
                    analytics.logEvent("label_num_alpha_superscript", new Bundle());
                } else {
                    a.showAdDialog();
                    a.adDialogMessage.setText(R.string.task_info_ad_help);
                }
            }
            case 20 -> a.loadingDialog.dismiss();

            // --- Ad dialog ---
            case 21 -> startActivitySafely(a, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
            case 22 -> {
                Bundle bundle7 = new Bundle();
                bundle7.putString("ad_buton", "clicked");
                FirebaseAnalytics firebaseAnalytics = a.analytics;
                firebaseAnalytics.logEvent("watch_ad_button", bundle7);
                // When offline, no ad is tried. The dialog shows the no-internet message, hides
                // the watch button and shows cancel, so the user can leave.
                if (AppUtils.isNetworkAvailable(a)) {
                    bundle7.putString("internet", "yes");
                    firebaseAnalytics.logEvent("internet", bundle7);

                    // If the first ad is ready, it is shown and the loading dialog closed.
                    // Otherwise a spinner replaces the watch button and isExporting is set. A new
                    // ad load is requested, and cancel hidden, only while isCropping is true.
                    if (a.processAdRequested) {
                        if (a.rewardedAdFirst.isReady()) {
                            a.rewardedAdFirst.showAd();
                            a.loadingDialog.dismiss();
                        } else {
                            if (a.isCropping) {
                                a.loadRewardedAd();
                                a.isExporting = true;
                                a.adProgress.setVisibility(View.VISIBLE);
                                a.watchAdButton.setVisibility(View.GONE);
                                a.buttonCancel.setVisibility(View.GONE);
                            } else {
                                a.isExporting = true;
                                a.adProgress.setVisibility(View.VISIBLE);
                                a.watchAdButton.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Mirrors the process branch with the second rewarded ad, requesting a new
                    // load only while isDrawingMode is true.
                    if (a.labelAdRequested) {
                        if (a.rewardedAdSecond.isReady()) {
                            a.rewardedAdSecond.showAd();
                            a.loadingDialog.dismiss();
                        } else {
                            if (a.isDrawingMode) {
                                a.loadSecondRewardedAd();
                                a.isExporting = true;
                                a.adProgress.setVisibility(View.VISIBLE);
                                a.watchAdButton.setVisibility(View.GONE);
                                a.buttonCancel.setVisibility(View.GONE);
                            } else {
                                a.isExporting = true;
                                a.adProgress.setVisibility(View.VISIBLE);
                                a.watchAdButton.setVisibility(View.GONE);
                            }
                        }
                        a.hideBottomViews();
                        a.labelsUnlocked = true;
                        a.loadingDialog.dismiss();
                    }
                } else {
                    a.adDialogMessage.setText(a.getString(R.string.no_internet));
                    a.watchAdButton.setVisibility(View.GONE);
                    a.buttonCancel.setVisibility(View.VISIBLE);
                }
            }
            case 23 -> {
                // Retries loading whichever ad is pending: the first when processAdRequested is
                // true, the second otherwise. When offline, nothing at all happens.
                if (AppUtils.isNetworkAvailable(a)) {
                    if (a.processAdRequested) {
                        a.loadRewardedAd();
                    } else {
                        a.loadSecondRewardedAd();
                    }
                    a.buttonCancel.setVisibility(View.GONE);
                    a.watchAdButton.setVisibility(View.GONE);
                    a.adProgress.setVisibility(View.VISIBLE);
                    a.isExporting = true;
                }
            }
            case 24 -> a.toolsDialog.dismiss();
            case 25 -> {
                a.toolsDialog.show();
                a.drawerLayout.closeDrawers();
            }
            case 26 -> {
                // With hasBitmap true, task 3 runs on a new thread behind a Processing dialog.
                // Otherwise the ad dialog opens with processAdRequested set, so the watch button
                // in case 22 uses the first rewarded ad.
                if (a.hasBitmap) {
                    try {
                        a.alertDialog = AppUtils.createMessageDialog(a, "Processing...");
                        a.alertDialog.show();
                        new Thread(new GridDrawingTask(a, 3)).start();
                        a.scheduleDelayedTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    a.showAdDialog();
                    a.labelAdRequested = false;
                    a.processAdRequested = true;
                    a.adDialogMessage.setText(R.string.task_info_ad);
                }
            }
            case 27 -> {
                // The cropped bitmap becomes both the displayed image and sourceBitmap, so later
                // cell size calculations divide its dimensions.
                a.zoomImage.setImageBitmap(a.croppedBitmap);
                a.sourceBitmap = a.croppedBitmap;
                a.drawerLayout.closeDrawers();
            }
            case 28 -> {
                if (a.hasBitmap) {
                    a.alertDialog = AppUtils.createMessageDialog(a, "Processing...");
                    a.alertDialog.show();
                    // Same flow as case 26 but runs task 4, and without the try/catch, so
                    // exceptions thrown here reach the caller.
                    new Thread(new GridDrawingTask(a, 4)).start();
                    a.scheduleDelayedTask();
                } else {
                    a.showAdDialog();
                    a.labelAdRequested = false;
                    a.processAdRequested = true;
                    a.adDialogMessage.setText(R.string.task_info_ad);
                }
            }
            default -> {
                a.drawerLayout.closeDrawers();
                a.sizeDialog.show();
            }
        }
    }

    /**
     * Writes a fixed log line, then starts the intent unless it is null. A non-null intent that no
     * app can handle makes startActivity throw ActivityNotFoundException, which is not caught
     * here.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
