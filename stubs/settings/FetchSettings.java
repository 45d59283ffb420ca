// Stand-in for Firebase Remote Config (firebase-config isn't served): the config settings.
package settings;

public final class FetchSettings {
    public long fetchTimeoutSeconds = 60L;
    public long minimumFetchIntervalSeconds = 43200L;
}
