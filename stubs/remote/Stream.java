// Stand-in for a Firestore remote stream (no Firestore server here): keeps the messages handed to it.
package remote;

import java.util.ArrayList;
import java.util.List;

public class Stream {
    public final List<Object> received = new ArrayList<>();

    public void onMessage(Object message) {
        received.add(message);
    }
}
