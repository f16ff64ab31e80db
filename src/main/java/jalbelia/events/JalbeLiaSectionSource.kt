/*
 * Read side of the section-card channel; it exposes the card models as a stream.
 */
package jalbelia.events

import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import io.reactivex.Observable

interface JalbeLiaSectionSource {
    fun observe(): Observable<BaseJalbeLiaSectionCardUiModel>
}
