package com.valraren.tda.data.models.generic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a long text is shown: collapsed behind a toggle, or truncated, once it is longer than
 * truncateWhen; it is then cut to truncateTo (CollapsibleDtoMapper).
 */
@Parcelize
data class Collapsible(
    val type: CollapsibleType = CollapsibleType.UNKNOWN,
    val truncateWhen: Int = Int.MAX_VALUE,
    val truncateTo: Int = Int.MAX_VALUE
) : Parcelable {

    enum class CollapsibleType {
        COLLAPSED,
        TRUNCATED,
        UNKNOWN
    }
}
