package com.valraren.tda.components.search.filters.utils

import android.content.res.TypedArray
import com.sydalio.android.Sydalio

internal object LocalizedAttributeReaderAlt : (TypedArray, Int) -> String? {
    override fun invoke(typedArray: TypedArray, id: Int): String? {
        val resId = typedArray.getResourceId(id, -1)
        val result = if (resId == -1) {
            typedArray.getString(id)
        } else {
            typedArray.resources.getResourceEntryName(resId)
        }
        // result is null when the attribute has no value, and it is handed to Sydalio unchanged.
        return Sydalio.getString(result)
    }
}
