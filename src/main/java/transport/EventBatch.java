/*
 * Immutable record grouping a TimeInterval header, a list of DroppedEventsBatch, an Envelope and a
 * token string. Its Builder starts with a null header and metadata, an empty event list and an
 * empty token.
 */
package transport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventBatch {
  public final TimeInterval header;

  public final List<DroppedEventsBatch> events;

  public final Envelope metadata;

  public final String token;

  public EventBatch(
          TimeInterval header,
          List<DroppedEventsBatch> events,
          Envelope metadata,
          String token) {
    this.header = header;
    // Stored as given, without a copy, like the other fields.
    this.events = events;
    this.metadata = metadata;
    this.token = token;
  }

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    // The wrapped default list is discarded.
    Collections.unmodifiableList(new Builder().events);
  }

  public static final class Builder {
    public TimeInterval header = null;

    public ArrayList<DroppedEventsBatch> events = new ArrayList<>();

    public Envelope metadata = null;

    public String token = "";
  }
}
