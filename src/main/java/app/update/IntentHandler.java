package app.update;

import android.content.Intent;

/** A service that handles the intents handed to it once a task completes (ConfigTaskListener mode 0). */
public interface IntentHandler {
    /**
     * Receives each intent as handed over after the task completes.
     */
    void handleIntent(Intent intent);
}
