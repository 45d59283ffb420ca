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

import util.AppUtils;
import util.DialogClickListener;
import util.InputDialogClickListener;

/**
 * One click handler for many GridDrawingActivity controls, chosen by kind: 0 to 28, and any other
 * value opens the drawer and the options dialog.
 */
public final class ActionClickListener implements View.OnClickListener {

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
                a.progressDialog = AppUtils.createProgressDialog(a, "Saving, Please Wait...");
                a.progressDialog.show();
                // The save work is posted 1.5 seconds later on the Handler of the current thread,
                // so the progress dialog can appear first.
                new Handler().postDelayed(new GridTask(a, 0), 1500L);
            }
            case 1 -> {
                // The resource ids are numeric literals and must stay in sync with the generated R
                // values.
                View dialogView = a.getLayoutInflater().inflate(2131492922, null);
                Dialog dialog = new Dialog(a);
                dialog.setContentView(dialogView);
                dialog.setTitle("Custom Aspect Ratio");
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // requireNonNull throws NullPointerException here if the dialog has no window.
                Objects.requireNonNull(window);
                window.getAttributes().windowAnimations = 2132018319;
                dialog.show();
                Button positiveButton = (Button) dialogView.findViewById(2131296912);
                Button neutralButton = (Button) dialogView.findViewById(2131296774);
                Button cancelButton = (Button) dialogView.findViewById(2131296477);
                // The inputs are stored on the activity so AspectRatioClickListener can read them
                // later.
                a.aspectWidthInput = (EditText) dialogView.findViewById(2131296501);
                a.aspectHeightInput = (EditText) dialogView.findViewById(2131296498);
                a.aspectWidthInput.requestFocus();
                EditText widthInput = a.aspectWidthInput;
                // Puts the cursor after any existing text in each field.
                widthInput.setSelection(widthInput.getText().length());
                EditText heightInput = a.aspectHeightInput;
                heightInput.setSelection(heightInput.getText().length());
                cancelButton.setOnClickListener(new DialogClickListener(dialog, 1));
                neutralButton.setOnClickListener(new AspectRatioClickListener(a, dialog, 0));
                positiveButton.setOnClickListener(new AspectRatioClickListener(a, dialog, 1));
            }
            case 2 -> a.openGallery("android.intent.action.PICK");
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
                cancelButton.setOnClickListener(new DialogClickListener(dialog, 2));
                okButton.setOnClickListener(new InputDialogClickListener(a, input, dialog, 1));
            }
            case 4 -> a.optionsDialog.show();
            case 5 -> a.toolsDialog.show();
            case 6 -> {
                if (a.optionsDialog.isShowing()) a.optionsDialog.dismiss();
            }
            case 7 -> {
                try {
                    a.drawerLayout.e(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 8 -> {
                ((RelativeLayout) a.binding.headerPanel.container).setVisibility(View.GONE);
                a.toolsDialog.show();
                a.toolButton.setBackgroundColor(a.getResources().getColor(R.color.main_color1));
                a.toolButton.setColorFilter(ContextCompat.getColor(a, R.color.white));
                a.binding.guideOverlay.setVisibility(View.GONE);
            }
            case 9 -> {
                ((RelativeLayout) a.binding.introPanel.container).setVisibility(View.GONE);
                a.binding.stepOnePanel.rootView.setVisibility(View.VISIBLE);
            }
            case 10 -> {
                a.binding.stepTwoPanel.rootView.setVisibility(View.VISIBLE);
                a.binding.stepOnePanel.rootView.setVisibility(View.GONE);
            }
            case 11 -> {
                a.binding.stepTwoPanel.rootView.setVisibility(View.GONE);
                a.binding.guideOverlay.setVisibility(View.GONE);
            }
            case 12 -> a.drawerLayout.e(false);
            case 13 -> a.drawerLayout.s(Gravity.END);

            // --- Label mode items ---
            case 14 -> {
                a.labelToggle.setChecked(false);
                Bundle bundle = new Bundle();
                bundle.putString("labelOnAllBoxes", "clicked");
                a.firebaseAnalytics.a(bundle, "labelOnAllBoxes");
                // The label-mode flags are treated as exclusive. Every case sets one of them and
                // clears the other five.
                a.labelAllBoxes = true; a.labelNumberAlpha = false; a.labelTwoSideNumbers = false; a.labelNumberAlphaBothSides = false; a.labelNumberAlphaSuperscript = false; a.labelNumberBothSides = false;
                // The integer division cuts off remainders. A 1000 px bitmap with 3 columns gives
                // a cell width of 333.
                a.cellWidth = (a.currentBitmap.getWidth() / a.columnCount);
                a.cellHeight = (a.currentBitmap.getHeight() / a.rowCount);
                a.drawGrid(a.sizeSeekBar.getProgress());
                a.drawerLayout.e(false);
            }
            case 15 -> {
                a.labelToggle.setChecked(false);
                Bundle bundle2 = new Bundle();
                bundle2.putString("labelTwoSideNum", "clicked");
                a.firebaseAnalytics.a(bundle2, "label_num");
                a.labelAllBoxes = false; a.labelNumberAlpha = false; a.labelTwoSideNumbers = true; a.labelNumberAlphaBothSides = false; a.labelNumberAlphaSuperscript = false; a.labelNumberBothSides = false;
                a.cellWidth = (a.currentBitmap.getWidth() / a.columnCount);
                a.cellHeight = (a.currentBitmap.getHeight() / a.rowCount);
                a.drawGrid(a.sizeSeekBar.getProgress());
                a.drawerLayout.e(false);
            }
            case 16 -> {
                a.labelToggle.setChecked(false);
                Bundle bundle3 = new Bundle();
                bundle3.putString("labelNumAplha", "clicked");
                a.firebaseAnalytics.a(bundle3, "label_num_alpha");
                a.labelAllBoxes = false; a.labelNumberAlpha = true; a.labelTwoSideNumbers = false; a.labelNumberAlphaBothSides = false; a.labelNumberAlphaSuperscript = false; a.labelNumberBothSides = false;
                // Unlike cases 14 and 15, this case keeps the current cell size and does not
                // recompute it.
                a.drawGrid(a.sizeSeekBar.getProgress());
                a.drawerLayout.e(false);
            }
            case 17 -> {
                // Marks the ad dialog as being for labels, so case 22 shows the label ad and not
                // the process ad.
                a.labelAdRequested = true; a.processAdRequested = false;
                Bundle bundle4 = androidx.datastore.preferences.protobuf.a_2.d("labelNumAplhaBothSide", "clicked");
                a.firebaseAnalytics.a(bundle4, "label_num_alpha_both_side");
                // Gated modes apply only once labelsUnlocked is set. Otherwise the reward-ad
                // dialog is shown.
                if (a.labelsUnlocked) {
                    a.labelToggle.setChecked(false);
                    a.labelAllBoxes = false; a.labelNumberAlphaBothSides = true; a.labelNumberAlpha = false; a.labelTwoSideNumbers = false; a.labelNumberAlphaSuperscript = false; a.labelNumberBothSides = false;
                    a.drawGrid(a.sizeSeekBar.getProgress());
                    a.drawerLayout.e(false);
                } else {
                    a.showAdDialog();
                    a.adDialogMessage.setText(R.string.task_info_ad_help);
                }
            }
            case 18 -> {
                a.labelAdRequested = true; a.processAdRequested = false;
                Bundle bundle5 = androidx.datastore.preferences.protobuf.a_2.d("labelNumAplhaSuperScript", "clicked");
                a.firebaseAnalytics.a(bundle5, "label_num_alpha_superscript");
                if (a.labelsUnlocked) {
                    a.labelToggle.setChecked(false);
                    a.labelNumberAlphaSuperscript = true; a.labelAllBoxes = false; a.labelNumberAlpha = false; a.labelTwoSideNumbers = false; a.labelNumberAlphaBothSides = false; a.labelNumberBothSides = false;
                    a.drawGrid(a.sizeSeekBar.getProgress());
                    a.drawerLayout.e(false);
                } else {
                    a.showAdDialog();
                    a.adDialogMessage.setText(R.string.task_info_ad_help);
                }
            }
            case 19 -> {
                a.labelAdRequested = true; a.processAdRequested = false;
                Bundle bundle6 = androidx.datastore.preferences.protobuf.a_2.d("labelNumBothSide", "clicked");
                FirebaseAnalytics analytics = a.firebaseAnalytics;
                analytics.a(bundle6, "label_num_both_side");
                if (a.labelsUnlocked) {
                    a.labelNumberBothSides = true; a.labelAllBoxes = false; a.labelNumberAlphaBothSides = false; a.labelNumberAlpha = false; a.labelTwoSideNumbers = false; a.labelNumberAlphaSuperscript = false;
                    a.labelToggle.setChecked(false);
                    a.drawGrid(a.sizeSeekBar.getProgress());
                    a.drawerLayout.e(false);
                    // A second event with an empty bundle is logged under the superscript name
                    // after the both-sides mode is applied.
                    analytics.a(new Bundle(), "label_num_alpha_superscript");
                } else {
                    a.showAdDialog();
                    a.adDialogMessage.setText(R.string.task_info_ad_help);
                }
            }
            case 20 -> a.adDialog.dismiss();

            // --- Ad dialog ---
            case 21 -> startActivitySafely(a, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
            case 22 -> {
                Bundle bundle7 = new Bundle();
                bundle7.putString("ad_buton", "clicked");
                FirebaseAnalytics firebaseAnalytics = a.firebaseAnalytics;
                firebaseAnalytics.a(bundle7, "watch_ad_button");
                // With no connection, the dialog switches to the no-internet message and shows
                // only the retry button.
                if (AppUtils.isNetworkAvailable(a)) {
                    bundle7.putString("internet", "yes");
                    firebaseAnalytics.a(bundle7, "internet");

                    // The process and label branches are checked separately. Both run if both
                    // request flags are set.
                    if (a.processAdRequested) {
                        if (a.processRewardedAd.isReady()) {
                            a.processRewardedAd.showAd();
                            a.adDialog.dismiss();
                        } else {
                            // A load is started again only after a failed one. Otherwise a load is
                            // assumed to be in progress and only the spinner is shown.
                            if (a.processAdFailed) {
                                a.loadProcessAd();
                                a.adLoading = true;
                                a.adProgress.setVisibility(View.VISIBLE);
                                a.watchAdButton.setVisibility(View.GONE);
                                a.retryButton.setVisibility(View.GONE);
                            } else {
                                a.adLoading = true;
                                a.adProgress.setVisibility(View.VISIBLE);
                                a.watchAdButton.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (a.labelAdRequested) {
                        if (a.labelRewardedAd.isReady()) {
                            a.labelRewardedAd.showAd();
                            a.adDialog.dismiss();
                        } else {
                            if (a.labelAdFailed) {
                                a.loadLabelAd();
                                a.adLoading = true;
                                a.adProgress.setVisibility(View.VISIBLE);
                                a.watchAdButton.setVisibility(View.GONE);
                                a.retryButton.setVisibility(View.GONE);
                            } else {
                                a.adLoading = true;
                                a.adProgress.setVisibility(View.VISIBLE);
                                a.watchAdButton.setVisibility(View.GONE);
                            }
                        }
                        // Labels are unlocked and the dialog is dismissed whether or not the ad
                        // was ready or shown.
                        a.unlockLabels();
                        a.labelsUnlocked = true;
                        a.adDialog.dismiss();
                    }
                } else {
                    a.adDialogMessage.setText(a.getString(R.string.no_internet));
                    a.watchAdButton.setVisibility(View.GONE);
                    a.retryButton.setVisibility(View.VISIBLE);
                }
            }
            case 23 -> {
                if (AppUtils.isNetworkAvailable(a)) {
                    // Retry loads the process ad if that was requested, and the label ad in every
                    // other case.
                    if (a.processAdRequested) {
                        a.loadProcessAd();
                    } else {
                        a.loadLabelAd();
                    }
                    a.retryButton.setVisibility(View.GONE);
                    a.watchAdButton.setVisibility(View.GONE);
                    a.adProgress.setVisibility(View.VISIBLE);
                    a.adLoading = true;
                }
            }
            case 24 -> a.toolsDialog.dismiss();
            case 25 -> {
                a.toolsDialog.show();
                a.drawerLayout.e(false);
            }
            case 26 -> {
                if (a.processUnlocked) {
                    try {
                        a.progressDialog = AppUtils.createProgressDialog(a, "Processing...");
                        a.progressDialog.show();
                        // GridTask 3 runs on a new thread. Any code in it that touches views has
                        // to post back to the UI thread.
                        new Thread(new GridTask(a, 3)).start();
                        a.onProcessingStarted();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    a.showAdDialog();
                    // Switches the ad dialog to process mode so case 22 offers the process ad.
                    a.labelAdRequested = false;
                    a.processAdRequested = true;
                    a.adDialogMessage.setText(R.string.task_info_ad);
                }
            }
            case 27 -> {
                a.imageView.setImageBitmap(a.originalBitmap);
                // Puts the original bitmap back on the view and makes it the current bitmap.
                a.currentBitmap = a.originalBitmap;
                a.drawerLayout.e(false);
            }
            case 28 -> {
                if (a.processUnlocked) {
                    a.progressDialog = AppUtils.createProgressDialog(a, "Processing...");
                    a.progressDialog.show();
                    new Thread(new GridTask(a, 4)).start();
                    a.onProcessingStarted();
                } else {
                    a.showAdDialog();
                    a.labelAdRequested = false;
                    a.processAdRequested = true;
                    a.adDialogMessage.setText(R.string.task_info_ad);
                }
            }
            default -> {
                a.drawerLayout.d();
                a.optionsDialog.show();
            }
        }
    }

    /**
     * Starts the activity if intent is non-null. A null intent is ignored. The log line is written
     * before the null check, on every call.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
