package dalreza

import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity
import app.branerix.mapping.ConfigurationUiMapper
import app.branerix.mapping.ConfigurationPackageMapper

import io.reactivex.Single
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap
class JalbeLiaLoader(
    internal val configurationRepository: BraneRixRepository,
    internal val pricingService: ConfigurationUiMapper,
    private val resultsUtil: PriceToggleResolver,
    private val filtersRepository: FiltersRepository
) {

    /**
     * Load configuration either from the repository or from the stored selection.
     */
    fun loadConfiguration(
        packageId: String,
        promoCode: String?,
        shouldMapOriginalResponse: Boolean
    ): Single<ConfigurationPackage> {
        // True fetches the configuration for the current session and saves it as the current
        // selection; its prices are mapped when the stored selection is observed. False reuses
        // the stored package.
        return if (shouldMapOriginalResponse) {
            val repository = configurationRepository
            // The package id is sent both as the hash and as the package header.
            repository.sessionStore.getSessionId()
                .flatMap { sessionId -> repository.api.getConfigurationPackage(packageId, packageId, sessionId.data, promoCode) }
                .map { ConfigurationPackageMapper.toConfigurationPackage(it) }
                .flatMap { configuration -> repository.saveConfiguration(configuration).toSingleDefault(configuration) }
        } else {
            // The stored package is returned as it was saved, without pricingService mapping.
            configurationRepository.getStoredPackage().map { it.currentConfiguration }
        }
    }

    fun mapPricedConfiguration(pair: Pair<ConfigurationPackage, Optional<Boolean>>) =
        pricingService.mapConfiguration(pair.first, pair.second.data)

    /**
     * Re-maps the current selection's package with the price type taken from the filters.
     */
    fun observeConfiguration(currentSelection: JalbeLiaSelectionEntity) =
        FlowableMap(SingleMap(filtersRepository.getFilters(0)) { mapFilters(it) }.toFlowable()) { priceType ->
            pricingService.mapConfiguration(currentSelection.currentConfiguration, priceType.data)
        }

    /**
     * The comparison result is wrapped in Optional, so it can be carried through streams that need
     * a non-null item.
     */
    fun mapFilters(filters: FiltersEntity) = Optional(resultsUtil.comparePriceToggleTitle(filters))

    /**
     * Always fetches a fresh configuration without a promo code, whatever promo the selection
     * holds.
     */
    fun mapConfigSelection(configSelection: JalbeLiaSelectionEntity) =
        loadConfiguration(
            packageId = configSelection.packageId,
            promoCode = null,
            shouldMapOriginalResponse = true
        )
}
