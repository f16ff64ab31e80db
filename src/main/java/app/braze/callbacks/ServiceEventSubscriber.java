/*
 * Forwards an event to l6_2.a as a t0_2 when the id is 0 and to l6_2.d as an s0_2 for every other
 * id, passing the captured l6_2 first.
 */
package app.braze.callbacks;

import bo.app.l6_2;
import bo.app.s0_2;
import bo.app.t0_2;

import com.appboy.events.IEventSubscriber;

public final class ServiceEventSubscriber implements IEventSubscriber {

  public final int $id$;

  public final l6_2 $this$;

  public ServiceEventSubscriber(final l6_2 $this$, final int $id$) {
    this.$id$ = $id$;
    this.$this$ = $this$;
  }

  @Override
  public final void trigger(final Object event) {
    switch ($id$) {
      case 0 : {
        l6_2.a($this$, (t0_2) event);
        return;
      }
      default: {
        l6_2.d($this$, (s0_2) event);
        return;
      }
    }
  }
}
