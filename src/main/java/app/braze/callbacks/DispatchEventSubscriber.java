/*
 * Routes events from the Appboy IEventSubscriber callback to one of thirteen static methods on
 * c0_2, chosen by an integer id fixed at construction. One class thus stands in for thirteen
 * separate subscribers, each built with the same kind of c0_2 instance but a different id. Each
 * case casts the event to the type its target takes, so pairing an id with the wrong event type
 * throws ClassCastException.
 */
package app.braze.callbacks;

import bo.app.a1_2;
import bo.app.c0_2;
import bo.app.f0_2;
import bo.app.g0_2;
import bo.app.h0_2;
import bo.app.i0_2;
import bo.app.j0_2;
import bo.app.m0_2;
import bo.app.o0_2;
import bo.app.p0_2;
import bo.app.u0_2;
import bo.app.v0_2;
import bo.app.w0_2;
import bo.app.x0_2;

import com.appboy.events.IEventSubscriber;

public final class DispatchEventSubscriber implements IEventSubscriber {

  public final int $id$;

  /**
   * Passed unchanged as the first argument to whichever target the id selects.
   */
  public final c0_2 $this$;

  public DispatchEventSubscriber(final c0_2 $this$, final int $id$) {
    this.$id$ = $id$;
    this.$this$ = $this$;
  }

  @Override
  public final void trigger(final Object event) {
    // Ids 0 to 11 each pick their own target; any other id, negatives included, falls through to
    // c0_2.j with the event cast to v0_2.
    switch ($id$) {
      case 0 : {
        c0_2.l($this$, (u0_2) event);
        return;
      }
      case 1 : {
        c0_2.a($this$, (j0_2) event);
        return;
      }
      case 2 : {
        c0_2.g($this$, (o0_2) event);
        return;
      }
      case 3 : {
        c0_2.e($this$, (m0_2) event);
        return;
      }
      case 4 : {
        c0_2.c($this$, (i0_2) event);
        return;
      }
      case 5 : {
        c0_2.b($this$, (w0_2) event);
        return;
      }
      case 6 : {
        c0_2.m($this$, (x0_2) event);
        return;
      }
      case 7 : {
        c0_2.f($this$, (f0_2) event);
        return;
      }
      case 8 : {
        c0_2.k($this$, (h0_2) event);
        return;
      }
      case 9 : {
        c0_2.i($this$, (p0_2) event);
        return;
      }
      case 10 : {
        c0_2.d($this$, (g0_2) event);
        return;
      }
      case 11 : {
        c0_2.h($this$, (a1_2) event);
        return;
      }
      default: {
        c0_2.j($this$, (v0_2) event);
        return;
      }
    }
  }
}
