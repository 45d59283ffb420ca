/*
 * Handles the completion of a Play services Task in one of two ways, chosen by mode. Mode 0 passes
 * an Intent on to an IntentHandler. Any other mode acts only on a successful remote-config task.
 * It writes seven config entries into the app's private SharedPreferences, named after the
 * package, and updates two views and two fields on MainActivity. It then reads version_code, first
 * from the repository's last result and then from the defaults, and may show a ForceUpdateDialog
 * that cannot be cancelled.
 */
package app.update;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obsaRix.drawing.views.MainActivity;

import org.json.JSONException;

import app.config.RemoteConfigValues;
import app.configstore.ConfigFetcher;
import app.configstore.ConfigRepository;
import app.configstore.ConfigResult;
import app.dialogs.ForceUpdateDialog;

public final class ConfigTaskListener implements OnCompleteListener {

    /**
     * Picks the branch in onComplete, and so which types context and payload are cast to; a
     * mismatched pair throws ClassCastException there.
     */
    public final int mode;
    public final ContextWrapper context;
    public final Object payload;

    // mode 0: context is an IntentHandler and payload an Intent;
    // otherwise context is the MainActivity and payload the remote config values
    public ConfigTaskListener(ContextWrapper context, Object payload, int mode) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        // Only 0 is a distinct case, so every other value, 1 or -5 alike, takes the config branch.
        switch (mode) {
            case 0: {
                final IntentHandler handler = (IntentHandler) context;
                final Intent intent = (Intent) payload;
                // The intent is passed on whatever the task's outcome, even if it failed or was
                // cancelled.
                handler.handleIntent(intent);
                return;
            }

            default: {
                MainActivity activity = (MainActivity) context;
                final RemoteConfigValues values = (RemoteConfigValues) payload;
                // only a successful fetch is applied
                if (!task.isSuccessful()) return;

                // persist flags
                boolean hideOptiscan = values.getBoolean("hide_optiscan");
                // Each value is stored under the same key it has in the config; every put opens
                // its own editor, and apply() commits in the background.
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putBoolean("hide_optiscan", hideOptiscan).apply();
                boolean hideSpaciter = values.getBoolean("hide_spaciter");
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putBoolean("hide_spaciter", hideSpaciter).apply();
                String supportPhone = values.getString("whatsApp_phone");
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putString("whatsApp_phone", supportPhone).apply();
                String optiscanUrl = values.getString("optiScan_url");
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putString("optiScan_url", optiscanUrl).apply();
                boolean newVersionAvailable = values.getBoolean("new_update_available");
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putBoolean("new_update_available", newVersionAvailable).apply();
                boolean shouldLoadNativeAd = values.getBoolean("native_ad");
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putBoolean("native_ad", shouldLoadNativeAd).apply();
                boolean shouldLoadAdInMainActivity = values.getBoolean("load_ad_main_activity");
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putBoolean("load_ad_main_activity", shouldLoadAdInMainActivity).apply();


                // apply flags
                if (values.getBoolean("hide_spaciter"))
                    activity.spaciterText.setVisibility(View.GONE);
                else activity.spaciterText.setVisibility(View.VISIBLE);

                // Both visibilities are read again from values, not from the stored booleans; GONE
                // also removes the view's space from the layout.
                if (values.getBoolean("hide_optiscan"))
                    activity.optiscanLayout.setVisibility(View.GONE);
                else activity.optiscanLayout.setVisibility(View.VISIBLE);


                // These fields get the same strings just written to preferences, so the activity
                // has them without reading preferences again.
                activity.supportPhone = values.getString("whatsApp_phone");
                activity.optiscanUrl = values.getString("optiScan_url");


                // version_code from the active config, else from the defaults
                ConfigFetcher fetcher = values.fetcher;
                ConfigRepository repository = fetcher.repository;
                // A null result, a missing key or a non-numeric value all leave activeValue null,
                // which sends the lookup on to the defaults.
                ConfigResult result = repository.getLastResult();
                Long defaultValue = null;
                Long activeValue;
                if (result != null) {
                    try {
                        activeValue = result.values.getLong("version_code");
                    } catch (JSONException ignored) {
                        activeValue = null;
                    }
                } else {
                    activeValue = null;
                }

                long versionCode;
                if (activeValue != null) {
                    // Only this path calls removeKey; it is passed the last result again, fetched
                    // by a second getLastResult call.
                    fetcher.removeKey(repository.getLastResult(), "version_code");
                    versionCode = activeValue;
                } else {
                    ConfigResult defaultsResult = fetcher.defaults.getLastResult();
                    if (defaultsResult != null) {
                        try {
                            defaultValue = defaultsResult.values.getLong("version_code");
                        } catch (JSONException ignored) {
                        }
                    }
                    if (defaultValue != null) {
                        versionCode = defaultValue;
                    } else {
                        // When neither source holds a usable Long, the mismatch is logged and 0 is
                        // used, which never passes the check below.
                        ConfigFetcher.logTypeMismatch("version_code", "Long");
                        versionCode = 0L;
                    }
                }

                // A version_code of 45 reaches the dialog logic, while 44 or the fallback 0 shows
                // nothing.
                if (versionCode > 44L) {
                    ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog(activity, values);
                    // Without this, the back button or a touch outside could dismiss the dialog.
                    forceUpdateDialog.setCancelable(false);
                    // remind_later defaults to true when it was never stored, so the dialog shows
                    // then; once it is false, the dialog shows only if force_update is true.
                    if (activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                            .getBoolean("remind_later", true))
                        forceUpdateDialog.show();
                    else if (values.getBoolean("force_update"))
                        forceUpdateDialog.show();
                }
                return;
            }
        }
    }
}
