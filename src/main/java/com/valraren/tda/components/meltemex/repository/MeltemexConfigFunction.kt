package com.valraren.tda.components.meltemex.repository

import com.valraren.network.models.request.excursions.meltemex.MeltemexConfigRequest
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexConfigurationResponse
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleDoOnSuccess
class MeltemexConfigFunction(
    val repository: MeltemexRepository,
    val request: MeltemexConfigRequest,
    val kind: Int
) :
    BiFunction<Any?, Any?, Any?>, Function<Any?, Any?> {

    /**
     * Combines the network response with the previously stored selection. Both casts throw on any
     * other type.
     */
    override fun apply(
        config: Any,
        oldSelection: Any
    ): Any {
        return DataWrapper(
            repository.store.toConfigModel(
                config as MeltemexConfigurationResponse,
                request.excursionId,
            ),
            oldSelection as MeltemexConfigurationCurrentSelectionEntity,
            )
    }

    /**
     * Kind 1 ignores t and fetches again. The nested instance has kind 2, so it maps through the
     * else branch, and MeltemexAcceptFunction kind 2 inserts the result.
     */
    override fun apply(t: Any): Any? =
        when (kind) {
            // fetch the configuration again, map it and store the result
            1 -> SingleDoOnSuccess(
                repository.networkApi.getMeltemexConfiguration(request)
                    .map(MeltemexConfigFunction(repository, request, 2)),
                MeltemexAcceptFunction(repository, 2)
            )
            else -> repository.store.toConfigModel(
                t as MeltemexConfigurationResponse,
                request.excursionId,
            )
        }
}
