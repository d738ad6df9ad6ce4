/*
 * Keeps a TextView in step with the cast session's current media metadata. It shows the value of
 * the first configured key that the metadata contains, and it reacts only to media status updates
 * from the framework.
 */
package app.cast;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MetadataTextViewController extends UIController {
    public final ArrayList keys = new ArrayList<>();
    public final TextView textView;

    public MetadataTextViewController(TextView textView, List keys) {
        this.textView = textView;
        // The keys are copied into the controller's own list in the given order, and earlier keys
        // take priority.
        this.keys.addAll(keys);
    }

    @Override
    public final void onMediaStatusUpdated() {
        String text;
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        // With no client, no media session, no media info or no metadata, the view keeps its
        // previous text and is not cleared.
        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
            Intrinsics.checkNotNull(mediaStatus);
            MediaInfo mediaInfo = mediaStatus.getMediaInfo();
            if (mediaInfo != null) {
                MediaMetadata metadata = mediaInfo.getMetadata();
                if (metadata != null) {
                    // shows the first key present in the metadata
                    Iterator it = this.keys.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            String key = (String) it.next();
                            if (metadata.containsKey(key)) {
                                text = metadata.getString(key);
                                break;
                            }
                        } else {
                            // None of the configured keys is present, so the view is cleared. For
                            // example, keys [title, artist] with metadata holding only album give
                            // empty text, while metadata holding only artist shows the artist.
                            text = "";
                            break;
                        }
                    }
                    this.textView.setText(text);
                }
            }
        }
    }
}
