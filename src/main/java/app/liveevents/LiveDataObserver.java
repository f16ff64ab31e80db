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
    // Every other mode passes obj on as a result.
    switch (mode) {
      case 0:
        MapPickupPointCardStateKt.onSubscribed(liveData, (Disposable) obj);
        return;
      case 1:
        MapPickupPointCardStateKt.onError(liveData, (Throwable) obj);
        return;
      default:
        MapPickupPointCardStateKt.onResult(liveData, obj);
        return;
    }
  }
}
