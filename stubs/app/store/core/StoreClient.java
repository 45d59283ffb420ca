// Stand-in for Firestore's client (Firestore isn't served): keeps the documents in memory, with no server, and answers
// a listen with its collection's current documents and again on each change. Tests fill it with put(); the start
// command with -Dfirestore=FILE, a JSON object of document paths to their fields.
package app.store.core;

import app.store.model.DocumentLocation;
import app.store.model.PathSegments;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import documentmodel.FieldValues;
import documentmodel.MutableStoredDocument;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class StoreClient {
    private static final Map<String, FieldValues> documents = new TreeMap<>();
    private static final List<QueryWatcher> watchers = new ArrayList<>();

    public final ClientQueue queue = new ClientQueue();

    static {
        String file = System.getProperty("firestore");
        if (file != null) {
            try (Reader reader = new FileReader(file)) {
                Map<String, Map<String, Object>> seed = new Gson().fromJson(reader,
                        new TypeToken<Map<String, Map<String, Object>>>() {}.getType());
                for (Map.Entry<String, Map<String, Object>> entry : seed.entrySet()) {
                    documents.put(PathSegments.parse(entry.getKey()).asString(), new FieldValues(entry.getValue()));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the documents of " + file, e);
            }
        }
    }

    /** Nothing terminates this client, so it is always active. */
    public void checkActive() {
    }

    /** Stores a document's fields under its path and answers the listens on its collection again. */
    public static void put(String path, Map<String, Object> fields) {
        String key = PathSegments.parse(path).asString();
        documents.put(key, new FieldValues(fields));
        for (QueryWatcher watcher : new ArrayList<>(watchers)) {
            if (parent(key).equals(watcher.query.path.asString())) {
                answer(watcher);
            }
        }
    }

    void listen(QueryWatcher watcher) {
        watchers.add(watcher);
        answer(watcher);
    }

    void stopListening(QueryWatcher watcher) {
        watchers.remove(watcher);
    }

    private static void answer(QueryWatcher watcher) {
        String collection = watcher.query.path.asString();
        List<MutableStoredDocument> found = new ArrayList<>();
        for (Map.Entry<String, FieldValues> entry : documents.entrySet()) {
            if (parent(entry.getKey()).equals(collection)) {
                found.add(new MutableStoredDocument(new DocumentLocation(PathSegments.parse(entry.getKey())), entry.getValue()));
            }
        }
        watcher.listener.onEvent(found);
    }

    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }
}
