/*
 * Turns a styled attribute into a Sydalio lookup key. A resource reference yields its entry name,
 * and a literal value yields its raw string.
 */
package com.valraren.tda.components.search.filters.utils

import android.content.res.TypedArray
import com.sydalio.android.Sydalio

internal object LocalizedAttributeReader : (TypedArray, Int) -> String? {
    override operator fun invoke(typedArray: TypedArray, id: Int): String? {
        val resId = typedArray.getResourceId(id, -1)
        var result: String? = null
        // getResourceId returns the -1 default when the attribute is not a resource reference.
        if (resId == -1) {
            result = typedArray.getString(id)
        }else{
            // The entry name is the bare resource name, without package or type.
            result = typedArray.resources.getResourceEntryName(resId)
        }

        return Sydalio.getString(result)
    }
}
