/*
 * Holds a single, lazily created DynamicLinkRepository built from the shared API provider and
 * default dispatchers.
 */
package com.valraren.tda.components.dynamiclink

import app.dispatch5.DefaultDispatcherProvider
import app.network.client2.ApiProvider

internal object DynamicLinks {

    val repository: DynamicLinkRepository by lazy {
        DynamicLinkRepository(
            api = ApiProvider.getApi(),
            clientProvider = DefaultDispatcherProvider()
        )
    }

}
