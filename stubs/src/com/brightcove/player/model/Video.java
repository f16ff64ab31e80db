// Stand-in for the Brightcove Player SDK's Video model, which no registry serves: a video of the
// Playback API (its id, name, poster, duration and the URLs of its sources).
package com.brightcove.player.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Video {
    private final Map<String, Object> properties;
    private final List<String> sourceUrls;

    public Video(Map<String, Object> properties, List<String> sourceUrls) {
        this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
        this.sourceUrls = sourceUrls == null ? new ArrayList<>() : new ArrayList<>(sourceUrls);
    }

    public String getId() {
        Object id = properties.get("id");
        return id == null ? null : id.toString();
    }

    public String getName() {
        Object name = properties.get("name");
        return name == null ? null : name.toString();
    }

    /** The URLs the video can be played from, best first. */
    public List<String> getSourceUrls() {
        return Collections.unmodifiableList(sourceUrls);
    }

    @Override
    public String toString() {
        return "Video(" + getId() + ", " + getName() + ")";
    }
}
