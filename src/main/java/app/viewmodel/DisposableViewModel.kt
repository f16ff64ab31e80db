package app.viewmodel

import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
/**
 * Base ViewModel class for collecting any disposables/subscriptions/compositiondisposables
 *
 * [disposables] and [addDisposable] are exposed for this purpose, and
 * onCleared() is overriden to make sure all disposables
 * are disposed when ViewModel is cleared
 */
abstract class DisposableViewModel(
    val disposables: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    /**
     * The same container as [disposables], under the name many subclasses use.
     */
    val compositeDisposable: CompositeDisposable
        get() = disposables

    /**
     * Public only so tests can call it; elsewhere treat it as protected.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        // Base cleanup runs before the disposables are disposed.
        super.onCleared()
        disposables.dispose()
    }

    fun addDisposable(@NonNull disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Same call as addDisposable, just without the NonNull annotation.
     */
    fun addDisposableUnchecked(disposable: Disposable) {
        disposables.add(disposable)
    }
}
