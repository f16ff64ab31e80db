/*
 * Task success listener that hands the captured Context, the stored list and the task result to
 * n4.a when the id is 0, or to n4.b for any other id.
 */
package app.braze.callbacks;

import android.content.Context;

import bo.app.n4;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public final class SuccessDispatchListener implements OnSuccessListener {

  public final int $id$;

  public final List $dispatch$integrations;

  public final Context $this$;

  public SuccessDispatchListener(final Context $this$, final List $dispatch$integrations, final int $id$) {
    this.$id$ = $id$;
    this.$this$ = $this$;
    this.$dispatch$integrations = $dispatch$integrations;
  }

  @Override
  public final void onSuccess(final Object result) {
    switch ($id$) {
      case 0 : {
        // The result is cast to Void, so this listener fits only tasks whose result type is Void;
        // a null result passes the cast.
        n4.a(($this$), ($dispatch$integrations), (Void) result);
        return;
      }
      default: {
        n4.b(($this$), ($dispatch$integrations), (Void) result);
        return;
      }
    }
  }
}
