package com.valraren.tda.components.search.filters.utils

import android.content.res.TypedArray
import com.sydalio.android.Sydalio

/**
 * Reads the string at the given index of a TypedArray, or the entry name of the
 * resource it references, and passes it through Sydalio.
 */
internal object TypedArrayStringResolver : (TypedArray, Int) -> String {

    override operator fun invoke(typedArray: TypedArray, index: Int): String {
        // -1 means the attribute holds an inline string, not a reference. Referenced values are
        // keyed by their entry name.
        val resourceId = typedArray.getResourceId(index, -1)
        val key = if (resourceId == -1) {
            typedArray.getString(index)
        } else {
            typedArray.resources.getResourceEntryName(resourceId)
        }
        return Sydalio.getString(key)
    }
}
