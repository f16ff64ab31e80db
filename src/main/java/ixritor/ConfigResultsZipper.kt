package ixritor

import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import io.reactivex.functions.Function
import kotlin.Triple

/**
 * Joins the cached config and results entities with a remote ZendeRaResponse into the Triple
 * that steps 1 and 9 cast apart.
 */
class ConfigResultsZipper(val config: ZendeRaConfigEntity, val results: ZendeRaResultsConfigEntity, val step: Int) : Function<Any, Any> {
    override fun apply(response: Any): Any {
        return Triple(this.config, this.results, response as ZendeRaResponse)
    }
}
