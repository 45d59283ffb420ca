// Stand-in for Firebase App Check's default token (App Check isn't served): the token, when it was received and how long it lasts.
package appcheck;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import tokens.AccessToken;

public final class StoredToken extends AccessToken {
    public final long receivedAt;
    public final long expiresIn;

    public StoredToken(String token, long receivedAt, long expiresIn) {
        super(token);
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    /** A token stored as JSON ("token", "receivedAt", "expiresIn"); null when the JSON doesn't hold one. */
    public static StoredToken parseDefault(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new StoredToken(object.getString("token"), object.getLong("receivedAt"), object.getLong("expiresIn"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** A raw JWT: received at its "iat" claim, lasting until its "exp" claim (seconds). */
    public static StoredToken parseUnknown(String raw) {
        String[] parts = raw.split("\\.");
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE)));
            long issuedAt = claims.getLong("iat");
            return new StoredToken(raw, issuedAt * 1000, (claims.getLong("exp") - issuedAt) * 1000);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Not a JWT: " + e.getMessage());
        }
    }
}
