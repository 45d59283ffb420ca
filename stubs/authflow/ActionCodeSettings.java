/* Stand-in for Firebase Auth's action code settings (firebase-auth is not served): language and request type of a mail. */
package authflow;

import config.ActionCodeSettingsBuilder;

public final class ActionCodeSettings {
    public String languageCode;
    public int requestType;

    public ActionCodeSettings(ActionCodeSettingsBuilder builder) {
    }
}
