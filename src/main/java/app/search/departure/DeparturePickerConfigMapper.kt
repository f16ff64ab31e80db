package app.search.departure

import io.reactivex.functions.Predicate
import com.valraren.network.models.response.search.holiday.config.ZendeRaConfiguration
import com.valraren.tda.components.search.holiday.departurepicker.mappers.DepartureCountryMapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigEntity
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
/**
 * One class covers two jobs picked by kind: kind 1 builds the refresh stream, any other kind turns
 * a ZendeRaConfigEntity into a picker config.
 */
class DeparturePickerConfigMapper(val owner: DeparturePickerRepository, val kind: Int) :
    Function<Any, Any>,
    Predicate<Any> {

    // a picker config stays valid while it is younger than one day
    override fun test(it: Any): Boolean {
        val config = it as ZendeRaDeparturePickerConfigEntity
        var result: Boolean
        // The limit is 86,400,000 ms; an entry exactly that old is already stale because the
        // comparison is strict.
        result = if (System.currentTimeMillis() - config.timeStamp < ((1000 * 60) * 60) * 24) {
            true
        } else {
            false
        }
        return result
    }

    /**
     * Kind 1 ignores value and hands the conversion step to a new mapper built with kind 2.
     */
    override fun apply(value: Any): Any = when (kind) {
        1 -> {
            // on error, loads the search configuration and maps it to a picker config
            SingleDoOnSuccess(
                SingleMap(owner.service.fetchSearchConfig(), DeparturePickerConfigMapper(owner, 2)),
                { entity ->
                    owner.zendeRaDeparturePickerConfigDao.addZendeRaDeparturePickerConfigEntity(entity as ZendeRaDeparturePickerConfigEntity)
                }
            )
        }

        else -> {
            val config = value as ZendeRaConfigEntity
            val departureCountryMapper: DepartureCountryMapper = owner.mapper
            val configuration: ZendeRaConfiguration = config.zendeRaConfiguration
            // Missing departure-airport settings fall back to single selection with a maximum of
            // 1; the current time stamped here is what test measures against.
            val configEntity: ZendeRaDeparturePickerConfigEntity =
                ZendeRaDeparturePickerConfigEntity(
                    departureCountryMapper.countryProvider.getCountryCode(),
                    System.currentTimeMillis(),
                    configuration.departureAirport?.isMultiSelectAllowed ?: false,
                    configuration.departureAirport?.maxAllowedToSelect?.toInt()
                        ?: 1
                )
            configEntity
        }
    }
}
