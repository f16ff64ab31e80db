/*
 * Holds a single ContextProvider as a read-only public property.
 */
package app.resources

import appcontext.ContextProvider

class ContextProviderHolder(
    val contextProvider: ContextProvider
)
