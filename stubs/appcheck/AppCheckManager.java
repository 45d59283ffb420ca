// Stand-in for Firebase App Check's manager (App Check isn't served): its storage and the token it holds.
package appcheck;

import tokens.AccessToken;

public final class AppCheckManager {
    public final TokenStorage storage;
    public AccessToken cachedToken;

    public AppCheckManager(TokenStorage storage) {
        this.storage = storage;
    }
}
