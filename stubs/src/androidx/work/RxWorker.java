// Stand-in for RxWorker of androidx.work:work-rxjava2, which the registry serves only at 2.11.2; that
// version needs work-runtime 2.8+ (and so Room 2.5), while the app runs work-runtime 2.7.1 with DAOs
// generated for Room 2.4.2. Only what the app's workers use: they give their work as a Single from
// createWork(), which runs on the worker's background executor; its outcome completes startWork's future.
package androidx.work;

import android.content.Context;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
  private Disposable running;

  public RxWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  public abstract Single<Result> createWork();

  @Override
  public ListenableFuture<Result> startWork() {
    SettableFuture<Result> outcome = SettableFuture.create();
    running = createWork()
        .subscribeOn(Schedulers.from(getBackgroundExecutor()))
        .subscribe(outcome::set, outcome::setException);
    return outcome;
  }

  @Override
  public void onStopped() {
    super.onStopped();
    if (running != null) running.dispose();
  }
}
