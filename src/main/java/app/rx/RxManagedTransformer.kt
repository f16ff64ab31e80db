/*
 * Adds an error side-effect to Completable, Single and Observable streams passed through compose.
 * Each apply attaches the same CallbackDispatcher, built with this transformer, as a doOnError
 * consumer. The dispatcher sees every upstream error, while the error itself still reaches
 * downstream subscribers unchanged.
 */
package app.rx

import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.utils.Logger2
import com.valraren.utils.LoggerProvider
import app.update.UpdateListener
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class RxManagedTransformer<T>(val manager: UpdateListener) :
    CompletableTransformer,
    SingleTransformer<T, T>,
    ObservableTransformer<T, T> {

    val logUtils: Logger2 = LoggerProvider.getLogger()
    /**
     * One dispatcher per transformer instance, shared by all three stream kinds.
     */
    private val scheduler: CallbackDispatcher = CallbackDispatcher(this, 0)

    override fun apply(upstream: Completable): CompletableSource {
        return upstream.doOnError(scheduler)
    }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream.doOnError(scheduler)
    }

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.doOnError(scheduler)
    }
}
