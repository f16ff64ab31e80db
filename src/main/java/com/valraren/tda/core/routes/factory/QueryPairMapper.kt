/*
 * Maps a query parameter name to a (name, value) pair from the held Uri, using "" when absent.
 */
package com.valraren.tda.core.routes.factory

import android.net.Uri

internal class QueryPairMapper(private val uri: Uri) : (String) -> Pair<String, String> {
    override fun invoke(paramName: String): Pair<String, String> {
        return Pair(paramName, uri.getQueryParameter(paramName) ?: "")
    }
}
