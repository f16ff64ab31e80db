/*
 * Runnable that captures an l6_2, a w4_2, an x5_2 and a long, and passes them unchanged to l6_2.c
 * when the id is 0 or to l6_2.b for any other id.
 */
package app.braze.callbacks;

import bo.app.l6_2;
import bo.app.w4_2;
import bo.app.x5_2;

public final class TimedDispatchRunnable implements Runnable {

  public final int $id$;

  public final l6_2 $this$;

  public final x5_2 $dispatch$response;

  public final w4_2 $dispatch$request;

  public final long $dispatch$delay;

  /**
   * Arguments come in the order request, response, delay, id; both targets receive request,
   * response, delay in that order.
   */
  public TimedDispatchRunnable(final l6_2 $this$, final w4_2 $dispatch$request, final x5_2 $dispatch$response, final long $dispatch$delay, final int $id$) {
    this.$id$ = $id$;
    this.$this$ = $this$;
    this.$dispatch$response = $dispatch$response;
    this.$dispatch$request = $dispatch$request;
    this.$dispatch$delay = $dispatch$delay;
  }

  @Override
  public final void run() {
    switch ($id$) {
      case 0 : {
        l6_2.c($this$, $dispatch$request, $dispatch$response, $dispatch$delay);
        return;
      }
      default: {
        l6_2.b($this$, $dispatch$request, $dispatch$response, $dispatch$delay);
        return;
      }
    }
  }
}
