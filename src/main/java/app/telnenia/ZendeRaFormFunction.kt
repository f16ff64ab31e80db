package app.telnenia

import app.search.dispatch.SearchCallbacks
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromAction
import search.holiday.form.DeferredAction

/**
 * Function used by [ZendeRaFormRepository]; [kind] 0 maps a form config entity,
 * any other kind turns a form entity into a completable.
 */
class ZendeRaFormFunction(
    private val owner: ZendeRaFormRepository, private val kind: Int
) : Function<Any, Any> {
    /**
     * A wrong input type for the given kind throws ClassCastException; there is no fallback.
     */
    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                val entity = input as ZendeRaFormConfigEntity
                return owner.formConfigMapper.toSearchFormEntity(entity)
            }

            else -> {
                // Any kind other than 0 expects a ZendeRaFormEntity.
                val entity = input as ZendeRaFormEntity
                // The deferred data-source action and the callbacks both receive the same entity
                // and the owning repository.
                return CompletableFromAction(DeferredAction(owner.searchFormDataSource, entity, 2)).toSingle { SearchCallbacks(owner, entity, 20).apply(entity) }
            }
        }
    }
}
