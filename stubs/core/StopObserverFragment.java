// Stand-in for Firestore's on-stop observer platform fragment (Firestore isn't served): runs its callbacks once when stopped.
package core;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class StopObserverFragment extends Fragment {
    public final List<Runnable> callbacks = new ArrayList<>();

    @Override
    public void onStop() {
        super.onStop();
        runOnce(callbacks);
    }

    /** Runs the callbacks once, clearing them first. */
    static void runOnce(List<Runnable> callbacks) {
        List<Runnable> due = new ArrayList<>(callbacks);
        callbacks.clear();
        for (Runnable callback : due) {
            callback.run();
        }
    }
}
