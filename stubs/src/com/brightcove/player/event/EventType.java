// Stand-in for the Brightcove Player SDK's EventType names, which no registry serves: the events
// the stand-in video view emits.
package com.brightcove.player.event;

public final class EventType {
    /** Playback is asked for (the view then starts the player and emits DID_PLAY). */
    public static final String PLAY = "play";
    public static final String DID_PLAY = "didPlay";
    public static final String PAUSE = "pause";
    public static final String DID_PAUSE = "didPause";
    public static final String STOP = "stop";
    public static final String DID_STOP = "didStop";
    public static final String COMPLETED = "completed";
    public static final String ADD_VIDEO = "addVideo";
    public static final String ERROR = "error";

    private EventType() {
    }
}
