/*
 * Subscriber that forwards each event to one of five static methods on t_2, chosen by the id given
 * at construction: ids 0 to 3 map to d, c, b and e, and any other id maps to a. The event is cast
 * to the parameter type of the chosen method.
 */
package app.braze.callbacks;

import bo.app.k0_2;
import bo.app.l0_2;
import bo.app.n0_2;
import bo.app.q0_2;
import bo.app.r0_2;
import bo.app.t_2;

import com.appboy.events.IEventSubscriber;

public final class ManagerEventSubscriber implements IEventSubscriber {

  public final int $id$;

  public final t_2 $this$;

  public ManagerEventSubscriber(final t_2 $this$, final int $id$) {
    this.$id$ = $id$;
    this.$this$ = $this$;
  }

  @Override
  public final void trigger(final Object event) {
    switch ($id$) {
      case 0 : {
        t_2.d($this$, (q0_2) event);
        return;
      }
      case 1 : {
        t_2.c($this$, (r0_2) event);
        return;
      }
      case 2 : {
        t_2.b($this$, (k0_2) event);
        return;
      }
      case 3 : {
        t_2.e($this$, (l0_2) event);
        return;
      }
      default: {
        t_2.a($this$, (n0_2) event);
        return;
      }
    }
  }
}
