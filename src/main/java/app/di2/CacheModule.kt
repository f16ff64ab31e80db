/*
 * An empty internal object with no members, so it provides no dependencies.
 */
package app.di2

internal object CacheModule
