/*
 * Drives two rewarded ads on GridDrawingActivity. Mode 0 is tied to rewardedAdFirst and the top
 * views, and any other mode to rewardedAdSecond and the bottom views. A load during an export
 * shows the ad at once. A load failure may retry once and, during an export, finishes the export
 * screen as a success. A reward sets the matching unlock flag. The listener keeps no state of its
 * own, only the activity's flags.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.GridDrawingActivity;

public final class RewardedAdListener implements MaxRewardedAdListener {

    public final int mode;
    public final GridDrawingActivity activity;

    public RewardedAdListener(GridDrawingActivity mainActivity2, int mode) {
        this.mode = mode;
        this.activity = mainActivity2;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        int testPage = mode;
        GridDrawingActivity mainActivity = activity;
        switch (testPage) {
            case 0:
                // The ad is shown only while an export is pending. An ad that loads after
                // isExporting was cleared stays loaded and unshown.
                if (mainActivity.isExporting) {
                    mainActivity.rewardedAdFirst.showAd();
                    mainActivity.hideTopViews();
                    mainActivity.loadingDialog.dismiss();
                }
                return;
            default:
                if (mainActivity.isExporting) {
                    mainActivity.rewardedAdSecond.showAd();
                    mainActivity.hideBottomViews();
                    mainActivity.loadingDialog.dismiss();
                }
                return;
        }

    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        int testPage = mode;
        GridDrawingActivity mainActivity = activity;
        switch (testPage) {
            case 0:
                // Any load failure sets isCropping, whether or not a retry follows.
                mainActivity.isCropping = true;

                // showAxis is shared with the other mode and cleared right after, so at most one
                // retry happens each time it is set. A failure in either ad clears it for both.
                if (mainActivity.showAxis) {
                    mainActivity.rewardedAdFirst.loadAd();
                }
                mainActivity.showAxis = false;
                // During an export, a failed load ends like a finished one. The success message
                // shows, the watch, cancel and progress views are hidden, and the dismiss button
                // reads close. isExporting is cleared, so a later load no longer shows the ad.
                if (mainActivity.isExporting) {
                    mainActivity.adDialogMessage.setText(mainActivity.getString(R.string.success_download));

                    mainActivity.hideTopViews();
                    mainActivity.watchAdButton.setVisibility(View.GONE);
                    mainActivity.buttonCancel.setVisibility(View.GONE);
                    mainActivity.adProgress.setVisibility(View.GONE);
                    mainActivity.buttonDismiss.setText(mainActivity.getString(R.string.close_button));
                    mainActivity.layoutLoading.setVisibility(View.GONE);
                    mainActivity.loadingDialog.dismiss();

                    mainActivity.isExporting = false;
                }
                return;
            default:
                // Mirrors mode 0, using isDrawingMode, rewardedAdSecond and the bottom views.
                mainActivity.isDrawingMode = true;

                if (mainActivity.showAxis) {
                    mainActivity.rewardedAdSecond.loadAd();
                }
                mainActivity.showAxis = false;
                if (mainActivity.isExporting) {
                   mainActivity.adDialogMessage.setText(mainActivity.getString(R.string.success_download));

                    mainActivity.hideBottomViews();
                    mainActivity.watchAdButton.setVisibility(View.GONE);
                    mainActivity.buttonCancel.setVisibility(View.GONE);
                    mainActivity.adProgress.setVisibility(View.GONE);
                    mainActivity.buttonDismiss.setText(mainActivity.getString(R.string.close_button));
                    mainActivity.layoutLoading.setVisibility(View.GONE);
                    mainActivity.loadingDialog.dismiss();
                    mainActivity.isExporting = false;
                }

                return;
        }
    }

    /**
     * Display failures change nothing here, unlike in InterstitialAdListener.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        int testPage = mode;
        GridDrawingActivity mainActivity2 = activity;
        switch (testPage) {
            case 0:
                // Mode 0's reward sets hasBitmap, and other modes set labelsUnlocked. The loading
                // dialog is dismissed only if it is still showing.
                mainActivity2.hasBitmap = true;
                mainActivity2.hideTopViews();
                if (mainActivity2.loadingDialog.isShowing()) {
                    mainActivity2.loadingDialog.dismiss();
                }
                return;
            default:
                mainActivity2.labelsUnlocked = true;
                mainActivity2.hideBottomViews();
                if (mainActivity2.loadingDialog.isShowing()) {
                    mainActivity2.loadingDialog.dismiss();
                }
                return;
        }

    }

    @Override
    public final void onRewardedVideoStarted(MaxAd maxAd) {
        int testPage = mode;
        GridDrawingActivity mainActivity = activity;
        switch (testPage) {
            case 0:
                // Only mode 0 shows a wait toast when the video starts.
                Toast.makeText(mainActivity, "Please Wait... For close " + "Button" , Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd maxAd) {

    }
}
