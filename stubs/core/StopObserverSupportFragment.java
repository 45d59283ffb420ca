// Stand-in for Firestore's retained on-stop observer fragment (Firestore isn't served): runs its callbacks once when stopped.
package core;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class StopObserverSupportFragment extends Fragment {
    public final List<Runnable> callbacks = new ArrayList<>();

    @Override
    public void onStop() {
        super.onStop();
        StopObserverFragment.runOnce(callbacks);
    }
}
