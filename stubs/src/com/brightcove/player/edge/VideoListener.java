// Stand-in for the Brightcove Player SDK's VideoListener, which no registry serves: the answer of
// a Catalog lookup, a Video or the errors of the Playback API.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

import java.util.List;

public abstract class VideoListener {
    public abstract void onVideo(Video video);

    /** One message for the failed lookup; by default the errors of the list form are joined here. */
    public void onError(String error) {
    }

    public void onError(List<CatalogError> errors) {
        StringBuilder message = new StringBuilder();
        for (CatalogError error : errors) {
            if (message.length() > 0) message.append("; ");
            message.append(error);
        }
        onError(message.toString());
    }
}
