/*
 * A single channel, shared across the process, for section card models. emit pushes into a
 * PublishRelay, and observe returns that same relay, so each subscriber gets only the models
 * emitted after it subscribes.
 */
package jalbelia.events

import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import io.reactivex.Observable

object JalbeLiaSectionRelay : JalbeLiaSectionConsumer, JalbeLiaSectionSource {
    val relay = PublishRelay.create<BaseJalbeLiaSectionCardUiModel>()

    override fun observe(): Observable<BaseJalbeLiaSectionCardUiModel> = relay

    override fun emit(model: BaseJalbeLiaSectionCardUiModel) {
        relay.accept(model)
    }
}
