/*
 * Maps a response's top-level destination groups into tree roots by passing each one to
 * DestinationTreeBuilder with no inherited selection. A missing list at either level gives an
 * empty list, and null groups are dropped.
 */
package search.holiday

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel

@StabilityInferred(parameters = 0)
public class ZendeRaDestinationMapper {

    /**
     * Refers to the single builder object rather than creating an instance.
     */
    val destinationTreeBuilder = DestinationTreeBuilder

    public fun mapDestinations(
        zendeRaResponse: ZendeRaResponse,
        selectedIds: Set<String>
    ): List<ZendeRaDestinationTreeNodeItemModel> {
        return zendeRaResponse.destinationsList?.destinationsGroup?.mapNotNull { item ->
            destinationTreeBuilder.buildNode(
                destination = item,
                selectedIds = selectedIds,
                isInheriting = false
            )
        }.orEmpty()
    }
}
