/*
 * Holds one TimeWindow as its payload; its Builder starts with the payload null.
 */
package transport;

public final class Envelope {
  public final TimeWindow payload;

  public Envelope(TimeWindow payload) {
    this.payload = payload;
  }

  public static final class Builder {
    public TimeWindow payload = null;
  }
}
