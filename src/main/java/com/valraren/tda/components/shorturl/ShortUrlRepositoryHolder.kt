/*
 * Lazily builds one ShortUrlRepository on its first request and returns that same instance on
 * every later call.
 */
package com.valraren.tda.components.shorturl

import app.dispatch5.DefaultDispatcherProvider
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication

object ShortUrlRepositoryHolder {

    private val repositoryLazy: Lazy<ShortUrlRepository> = lazy {
        ShortUrlRepository(
            api = ApiProvider.getApi(),
            shortUrlDao = TdaApplication.roomDatabase.getShortUrlDao(),
            cache = DefaultDispatcherProvider()
        )
    }

    fun getShortUrlRepository(): ShortUrlRepository = repositoryLazy.value
}
