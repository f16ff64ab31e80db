/*
 * Immutable pairing of a name with a list of LogEventDropped entries, plus a Builder whose mutable
 * fields start as an empty name and an empty ArrayList.
 */
package transport;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DroppedEventsBatch {
  public final String name;

  /**
   * List of events.
   */
  public final List<LogEventDropped> droppedEvents;

  public DroppedEventsBatch(
          String name,
          List<LogEventDropped> droppedEvents) {
    this.name = name;
    // The list is stored as given, without a copy, so changes made through the caller's reference
    // show here.
    this.droppedEvents = droppedEvents;
  }

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    // The wrapped default list is discarded.
    Collections.unmodifiableList(new Builder().droppedEvents);
  }

  public static final class Builder {
    public String name = "";

    public List<LogEventDropped> droppedEvents = new ArrayList<>();
  }
}
