// Stand-in for Firebase App Check's token type (App Check isn't served).
package tokens;

public abstract class AccessToken {
    public final String token;

    protected AccessToken(String token) {
        this.token = token;
    }
}
