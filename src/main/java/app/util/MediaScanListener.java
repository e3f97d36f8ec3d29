/*
 * Receives the media scanner's completion callback and rebroadcasts the scanned file's content URI
 * as ACTION_MEDIA_SCANNER_SCAN_FILE through the context given at construction.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Context context;

    public MediaScanListener(Context context){
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
