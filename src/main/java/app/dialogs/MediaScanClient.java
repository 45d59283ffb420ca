/*
 * Asks the system media scanner to index one file: the constructor connects, the connection
 * callback starts the scan, and the completion callback disconnects, so scanning waits for the
 * connection.
 */
package app.dialogs;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.obsaRix.drawing.views.GridDrawingActivity;

import java.io.File;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final File file;
    public final MediaScannerConnection scanner;

    public MediaScanClient(final GridDrawingActivity content, final File path) {
        file = path;
        scanner = new MediaScannerConnection(content, this);
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer it from the file extension.
        scanner.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
    }
}
