/*
 * Declares two cache wipes as Completables: a full one and a narrower one for logout.
 */
package app.di4

import io.reactivex.Completable

interface CacheCleaner {
    fun clearCache(): Completable

    fun clearOnLogout(): Completable
}
