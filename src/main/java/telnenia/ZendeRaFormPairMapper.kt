/*
 * Two small Rx functions that carry a captured form entity along with a stream. One pairs each
 * result response with the form as (response, form). The other replaces any error with the form,
 * so the stream continues with it.
 */
package telnenia

import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function

class ZendeRaFormPairMapper(
    private val formEntity: ZendeRaFormEntity
) : Function<ZendeRaResultResponse, Pair<ZendeRaResultResponse, ZendeRaFormEntity>> {
    override fun apply(t: ZendeRaResultResponse): Pair<ZendeRaResultResponse, ZendeRaFormEntity> =
        t to formEntity
}

class ZendeRaFormFallbackMapper(
    private val zendeRaFormEntity: ZendeRaFormEntity
) : Function<Throwable, ZendeRaFormEntity> {
    override fun apply(t: Throwable): ZendeRaFormEntity = zendeRaFormEntity
}
