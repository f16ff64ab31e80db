/*
 * Works the same way as LocalizedAttributeReader, written as a single expression. A resource
 * reference gives its entry name, otherwise the attribute's string is used, and Sydalio resolves
 * that key.
 */
package com.valraren.tda.components.search.filters.utils

import android.content.res.TypedArray
import com.sydalio.android.Sydalio

internal object LocalizedAttributeReaderFallback : (TypedArray, Int) -> String? {
    override operator fun invoke(typedArray: TypedArray, id: Int): String? {
        val resId = typedArray.getResourceId(id, -1)
        return Sydalio.getString(
                if (resId == -1) {
                    typedArray.getString(id)
                } else {
                    typedArray.resources.getResourceEntryName(resId)
                }
        )
    }
}
