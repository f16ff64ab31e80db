package com.valraren.tda.components.shorturl

import app.dispatch5.DispatcherProvider
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlDao
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlEntity
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.Objects

/**
 * Class to create / get persisted short url of original url using remote api
 */
class ShortUrlRepository(
    private val api: TuiNetworkApi,
    private val shortUrlDao: ShortUrlDao,
    private val cache: DispatcherProvider,
) {

    /**
     * Returns null when no row exists for originalUrl.
     */
    suspend fun getCachedShortUrl(originalUrl: String): String? {
        return shortUrlDao.getByOriginalUrl(originalUrl)?.shortUrl
    }

    /**
     * Forgets the stored short url of originalUrl; nothing happens when none is stored.
     */
    suspend fun removeShortUrl(originalUrl: String) {
        shortUrlDao.deleteByOriginalUrl(originalUrl)
    }

    /**
     * Get short url of original url.
     * When not cached then it is created via remote api and persisted.
     *
     * @param originalUrl valid url String
     * @throws NullPointerException if remote api returned no short url
     * @throws HttpException any HTTP exceptions from remote api
     *
     * @return short url String
     */
    @Throws(NullPointerException::class, HttpException::class)
    @Suppress("UnsafeOptInUsageError")
    suspend fun getShortUrl(originalUrl: String): String {
        // The cache lookup runs in the caller's context. Only a miss moves to the IO dispatcher
        // for the network call and the insert.
        return getCachedShortUrl(originalUrl)
            ?: withContext(cache.ioDispatcher()) {
                val dto = api.createShortUrl(originalUrl)
                // A null shortUrl throws NullPointerException here, before the insert, so a null
                // result is never persisted.
                @Suppress("RemoveRedundantQualifierName")
                val shortUrl = Objects.requireNonNull<String>(
                    dto.shortUrl,
                    "shortUrl cannot be null check result from tdaApi.createShortUrl(originalUrl)"
                )
                // Persisting the pair lets later calls with the same originalUrl skip the remote
                // api.
                shortUrlDao.insert(ShortUrlEntity(shortUrl, originalUrl))
                shortUrl
            }
    }
}
