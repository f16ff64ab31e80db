/*
 * Holds a tab's title, icon string, index (default -1) and text and icon tint colours, both white
 * by default.
 */
package app.viewconfig

import com.valraren.tda.R
import annotations.InjectConstructor

data class SearchAndBookTabViewConfig @InjectConstructor constructor(
    val titleText: String? = null,
    val icon: String? = null,
    val tabIndex: Int =  -1,
    val textColor: Int = R.color.white,
    val iconTintColor: Int = R.color.white,
)
