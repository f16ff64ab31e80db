/*
 * A single RxJava Function whose kind picks the step applied to each item. Kind 1 checks whether a
 * form's departure date is in the past. Kind 2 turns a Boolean into either an empty Completable or
 * a zip of the stored form and the fetched config, which a new kind 3 mapper then saves. Kinds 0
 * and 3, and any other value, save a form together with its config.
 */
package searchrules

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

/**
 * Rx mapping steps of [ZendeRaRules]; [kind] selects the step that [apply] runs.
 */
public class SearchFormRxMapper(
    val rules: ZendeRaRules,
    val kind: Int
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                // The input must be a Pair; any other type throws ClassCastException.
                val (zendeRaFormEntity, zendeRaFormConfigEntity) =
                    o as Pair<ZendeRaFormEntity, ZendeRaFormConfigEntity>
                rules.formRepository.saveFormWithConfig(zendeRaFormEntity, zendeRaFormConfigEntity)
            }
            1 -> {
                val entity = o as ZendeRaFormEntity
                // A null departure date gives false without calling isPast.
                entity.departureDate != null && rules.dateUtils.isPast(entity.departureDate)
            }
            2 -> {
                val completable: Completable
                // When true, the form and its config are fetched together and then saved through
                // kind 3. Otherwise CompletableEmpty.INSTANCE is returned.
                if (o as Boolean) {
                    // zip emits one Pair once both sources succeed; an error from either source
                    // fails it.
                    val single = Single.zip(
                        rules.formRepository.getFormData(),
                        rules.bookingOptions.fetchFormConfig(),
                        BiFunction { form: ZendeRaFormEntity, config: ZendeRaFormConfigEntity -> Pair(form, config) }
                    )
                    // Because of the unchecked cast, the save call must return a CompletableSource
                    // at runtime for this Completable to work.
                    completable = SingleFlatMapCompletable(
                        single,
                        SearchFormRxMapper(rules, 3) as Function<Any, CompletableSource>
                    )
                } else {
                    completable = CompletableEmpty.INSTANCE
                }
                completable
            }
            else -> {
                val (zendeRaFormEntity, zendeRaFormConfigEntity) =
                    o as Pair<ZendeRaFormEntity, ZendeRaFormConfigEntity>
                rules.formRepository.saveFormWithConfig(zendeRaFormEntity, zendeRaFormConfigEntity)
            }
        }
    }
}
