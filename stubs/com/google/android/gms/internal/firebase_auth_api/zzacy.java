/* Stand-in for Firebase Auth's internal locale helper (firebase-auth is not served): the device's language tag. */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Locale;

public final class zzacy {
    public static String zza() {
        return Locale.getDefault().toLanguageTag();
    }
}
