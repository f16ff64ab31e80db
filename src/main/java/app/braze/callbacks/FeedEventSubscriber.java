/*
 * Event subscriber whose id picks one of four static handlers, each given the stored target, a
 * second stored object and the event. Both stored values are typed Object and cast per case, so
 * the constructor arguments must match what the chosen id expects: for id 0 a c0_2 and a Semaphore
 * with a Throwable event, for id 2 or higher a feed fragment and a ListView.
 */
package app.braze.callbacks;

import android.widget.ListView;

import bo.app.c0_2;
import bo.app.e0_2;
import bo.app.r_2;
import bo.app.y0_2;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.ui.AppboyFeedFragment;
import com.appboy.ui.AppboyXamarinFormsFeedFragment;

import java.util.concurrent.Semaphore;

public final class FeedEventSubscriber implements IEventSubscriber {

  public final int $id$;

  public final Object $this$;

  /**
   * Second handler argument; it holds a Semaphore, an e0_2 or a ListView depending on id.
   */
  public final Object $dispatch$latch;

  public FeedEventSubscriber(final Object $this$, final Object $dispatch$latch, final int $id$) {
    this.$id$ = $id$;
    this.$this$ = $this$;
    this.$dispatch$latch = $dispatch$latch;
  }

  @Override
  public final void trigger(final Object event) {
    switch ($id$) {
      case 0 : {
        c0_2.n((c0_2) $this$, (Semaphore) $dispatch$latch, (Throwable) event);
        return;
      }
      case 1 : {
        r_2.a((r_2) $this$, (e0_2) $dispatch$latch, (y0_2) event);
        return;
      }
      case 2 : {
        AppboyFeedFragment.w((AppboyFeedFragment) $this$, (ListView) $dispatch$latch, (FeedUpdatedEvent) event);
        return;
      }
      default: {
        AppboyXamarinFormsFeedFragment.e((AppboyXamarinFormsFeedFragment) $this$, (ListView) $dispatch$latch, (FeedUpdatedEvent) event);
        return;
      }
    }
  }
}
