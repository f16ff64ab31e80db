/*
 * Declares a reactive holiday search form contract: a stream of field lists, a single title, and
 * completable updates for adults, children, flexible dates and reset.
 */
package search.holiday.form

import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
interface ZendeRaFormApi {
    fun getFields(): Flowable<List<ZendeRaFormFieldModel>>
    fun getTitle(): Single<String>
    fun updateAdults(adults:Int):Completable
    fun updateChildren(children:Int):Completable
    fun setFlexibleDates(isFlexible:Boolean):Completable
    fun reset():Completable
}
