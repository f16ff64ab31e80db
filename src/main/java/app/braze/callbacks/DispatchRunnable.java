/*
 * Runnable that calls d3_2.a on the captured instance when its id is 0 and d3_2.b for any other
 * id, so one class serves as two tasks.
 */
package app.braze.callbacks;

import bo.app.d3_2;

public final class DispatchRunnable implements Runnable {

  public final int $id$;

  public final d3_2 $this$;

  public DispatchRunnable(final d3_2 $this$, final int $id$) {
    this.$id$ = $id$;
    this.$this$ = $this$;
  }

  @Override
  public final void run() {
    switch ($id$) {
      case 0 : {
        d3_2.a($this$);
        return;
      }
      default: {
        d3_2.b($this$);
        return;
      }
    }
  }
}
