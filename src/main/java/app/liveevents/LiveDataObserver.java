package app.liveevents;

import androidx.lifecycle.MutableLiveData;

import com.valraren.tda.components.excursions.models.pickups.map.MapPickupPointCardStateKt;

import functions.ActionConsumer;

import io.reactivex.disposables.Disposable;

public final class LiveDataObserver implements ActionConsumer {
  public final int mode;
  public final MutableLiveData liveData;

  public LiveDataObserver(MutableLiveData liveData, int mode) {
    this.mode = mode;
    this.liveData = liveData;
  }

  @Override
  public final void accept(Object obj) {
    // Mode 0 expects a Disposable and mode 1 a Throwable, or the cast throws ClassCastException.
    // Mode 0 (subscribed) shows the card loading; an error or any other mode (a result) ends it.
    switch (mode) {
      case 0:
        Disposable disposable = (Disposable) obj;
        MapPickupPointCardStateKt.updateCardOnLoading(liveData, true);
        return;
      case 1:
        Throwable error = (Throwable) obj;
        MapPickupPointCardStateKt.updateCardOnLoading(liveData, false);
        return;
      default:
        MapPickupPointCardStateKt.updateCardOnLoading(liveData, false);
        return;
    }
  }
}
