/*
 * Loads the flight or holiday search configuration from the network and reconciles it with the
 * season selector setting stored under a module config key. Each load first fetches the stored
 * setting and the remote configuration together. It then either writes the remote season selector
 * back, keeping a previously stored selection, or deletes the stored entry when the remote has
 * none. Finally it reads the stored setting again. The two public methods differ only in the key
 * string and the SearchType they pick.
 */
package app.search.config2

import app.networkapi.NetworkApiHolder
import app.search.holiday.SeasonSelectorWrapper
import app.search.seasons.SeasonSelectorRepository
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.search.configuration.SearchConfigurationResponse
import com.valraren.network.models.response.search.configuration.SearchType
import com.valraren.tda.R
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.completable.CompletableToSingle
import java.util.concurrent.Callable

class SearchConfigRepository(
    val configRepository: SeasonSelectorRepository,
    val dataSource: NetworkApiHolder,
    val stringProvider: StringProvider
) {

    /**
     * Reads the stored setting again after the write, so the returned wrapper reflects the update
     * or deletion, not the value read at the start.
     */
    fun loadFlightSearchConfig(): Single<Pair<SearchConfigurationResponse, SeasonSelectorWrapper>> {
        // Single.zip waits for both sources. An error from either one fails the whole chain, and
        // that includes first() finding no configuration of the wanted type.
        return Single.zip(
                configRepository.fetchConfig(stringProvider.getString(R.string.module_config_name_flight_search)),
                dataSource.api.getSearchConfigurations().map { configs -> configs.first { it.searchType == SearchType.FLIGHTS } },
                BiFunction { wrapper: SeasonSelectorWrapper, configuration: SearchConfigurationResponse ->
                    Pair(wrapper, configuration)
                }
            ).flatMap {
                // The zip pairs are (stored wrapper, remote response), while the pair this method
                // returns is reversed to (response, wrapper).
                val seasonSelectorWrapperEntity = it.first
                val seasonConfig: SearchConfigurationResponse = it.second
                val config = seasonConfig.seasonSelector
                // When the remote response has no season selector, the stored entry for this key
                // is deleted instead of updated.
                if (config != null) {
                    // A stored selection wins over the remote default: if the stored entity has a
                    // selected value it is written back as the override, otherwise the remote
                    // selected is used. The remote text always replaces the stored value.
                    CompletableToSingle(
                        configRepository.updateConfig(
                            key = stringProvider.getString(R.string.module_config_name_flight_search),
                            override = seasonSelectorWrapperEntity.seasonSelectorEntity?.selected
                                ?: config.selected,
                            value = config.text
                        ),
                        Callable {
                            // CompletableToSingle emits this value only after the write completes.
                            // The response therefore passes on unchanged, and the next step runs
                            // only once the store is up to date.
                            seasonConfig
                        },
                        null
                    )
                } else {
                    CompletableToSingle(
                        configRepository.dao.deleteByConfig(stringProvider.getString(R.string.module_config_name_flight_search)),
                        Callable {
                            seasonConfig
                        },
                        null
                    )
                }
            }.flatMap { configuration: SearchConfigurationResponse ->
                configRepository.fetchConfig(stringProvider.getString(R.string.module_config_name_flight_search))
                    .map { wrapper: SeasonSelectorWrapper -> Pair(configuration, wrapper) }
            }
    }

    /**
     * Same flow as loadFlightSearchConfig, using the holiday module key and the
     * SearchType.HOLIDAYS entry.
     */
    fun loadZendeRaConfig(): Single<Pair<SearchConfigurationResponse, SeasonSelectorWrapper>> {
        return Single.zip(
                configRepository.fetchConfig(stringProvider.getString(R.string.module_config_name_holiday_search)),
                dataSource.api.getSearchConfigurations().map { configs -> configs.first { it.searchType == SearchType.HOLIDAYS } },
                BiFunction { wrapper: SeasonSelectorWrapper, configuration: SearchConfigurationResponse ->
                    Pair(wrapper, configuration)
                }
            ).flatMap {
                val seasonSelectorWrapperEntity = it.first
                val seasonConfig = it.second
                val config = seasonConfig.seasonSelector
                if (config != null) {
                    CompletableToSingle(
                        configRepository.updateConfig(
                            key = stringProvider.getString(R.string.module_config_name_holiday_search),
                            override = seasonSelectorWrapperEntity.seasonSelectorEntity?.selected
                                ?: config.selected,
                            value = config.text
                        ),
                        Callable {
                            seasonConfig
                        },
                        null
                    )
                } else {
                    CompletableToSingle(
                        configRepository.dao.deleteByConfig(stringProvider.getString(R.string.module_config_name_holiday_search)),
                        Callable {
                            seasonConfig
                        },
                        null
                    )
                }
            }.flatMap { configuration: SearchConfigurationResponse ->
                configRepository.fetchConfig(stringProvider.getString(R.string.module_config_name_holiday_search))
                    .map { wrapper: SeasonSelectorWrapper -> Pair(configuration, wrapper) }
            }
    }

}
