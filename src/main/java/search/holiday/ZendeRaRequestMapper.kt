/*
 * Builds a search form request from the stored form and config entities through the helper, then
 * overrides the query and destination fields on the returned request.
 */
package search.holiday

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper as ZendeRaRequestHelper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import convert.nullIfEmpty

@StabilityInferred(parameters = 0)
public class ZendeRaRequestMapper(
    val helper: ZendeRaRequestHelper
) {

    public fun toRequest(
        searchInput: String,
        formEntity: ZendeRaFormEntity,
        configEntity: ZendeRaFormConfigEntity
    ): ZendeRaFormRequest {
        return helper.buildRequestFromFormEntity(
            configEntity,
            formEntity
        ).apply {
            // Sets searchQuery only when nullIfEmpty returns a value. Otherwise the helper's value
            // stays.
            searchInput.nullIfEmpty()?.let { searchQuery = it }
            // Always cleared, whatever the helper filled in.
            to = emptyList()
        }
    }
}
