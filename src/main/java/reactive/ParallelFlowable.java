package reactive;

import annotations.NonNull2;

import io.reactivex.internal.subscriptions.EmptySubscription;

import org.reactivestreams.Subscriber;

/**
 * Abstract base class for parallel publishing of events signaled to an array of Subscribers.
 *
 * @param <T> the value type
 */
public abstract class ParallelFlowable<T> {


  /**
   * Verifies that the number of Subscriber provided in subscribe() is
   * equal to the parallelism level of this ParallelFlowable.
   *
   * @param subscribers the array of Subscribers
   * @return true if the number of subscribers equals to the parallelism.
   */
  public final boolean checkParallelism(@NonNull2 Subscriber<?>[] subscribers) {
    // Each subscriber must map to exactly one rail. An empty array passes only when parallelism is
    // 0.
    final int n = parallelism();
    if (subscribers.length != n) {
      // For example, parallelism 4 with 3 subscribers sends the same error to all 3 subscribers.
      // On false, the caller should not subscribe them.
      final IllegalArgumentException error = new IllegalArgumentException("parallelism = " + n + ", subscribers = " + subscribers.length);
      for (Subscriber<?> subscriber : subscribers) {
        EmptySubscription.error(error, subscriber);
      }
      return false;
    }
    return true;
  }


  /**
   * Returns the parallelism level of this ParallelFlowable.
   *
   * @return the parallelism level
   */
  public abstract int parallelism();

  /**
   * Subscribes an array of Subscribers to this ParallelFlowable.
   *
   * @param subscribers the subscribers array to run in parallel
   */
  public abstract void subscribe(@NonNull2 Subscriber<? super T>[] subscribers);
}
