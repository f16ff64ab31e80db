// Stand-in for the Brightcove Player SDK's EventListener, which no registry serves.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
