// Stand-in for the datatransport runtime singleton and its uploader (no backend here): uploads are kept as requests.
package transport;

import java.util.ArrayList;
import java.util.List;

public final class TransportHub {
    private static final TransportHub INSTANCE = new TransportHub();
    public final Uploader uploader = new Uploader();

    public static TransportHub getInstance() {
        return INSTANCE;
    }

    public static final class Uploader {
        public final List<Destination> requests = new ArrayList<>();

        public synchronized void upload(Destination destination, int attempt) {
            requests.add(destination);
        }
    }
}
