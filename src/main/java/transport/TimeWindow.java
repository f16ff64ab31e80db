/*
 * Immutable long start and end pair shaped like TimeInterval; nothing checks their order, and both
 * Builder fields start at 0.
 */
package transport;

public final class TimeWindow {
  public final long startTime;

  public final long endTime;

  public TimeWindow(
          long startTime,
          long endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public static final class Builder {
    public long startTime = 0L;

    public long endTime = 0L;
  }
}
