/*
 * Acts as an RxJava Function whose action depends on kind. With 0 it treats the input as a form
 * request and fetches its search response through the owning repository; with 1 it stores a form
 * entity as the SEARCH form, and with any other value as the EDIT_SEARCH form.
 */
package ixritor

import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function

class ZendeRaFormFunction(
    val owner: ZendeRaFormRepository,
    val kind: Int
) : Function<Any, Any> {

    /**
     * The casts are unchecked, so an input of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun apply(t: Any): Any = when (kind) {
        0 -> owner.responseRepository.fetchSearchResponse(t as ZendeRaFormRequest)
        1 -> owner.formDao.addZendeRaFormDataCompletable((t as ZendeRaFormEntity)
            .copy(formType = HolidayFormType.SEARCH))
        else -> owner.formDao.addZendeRaFormDataCompletable(
            (t as ZendeRaFormEntity).copy(formType = HolidayFormType.EDIT_SEARCH)
        )
    }
}
