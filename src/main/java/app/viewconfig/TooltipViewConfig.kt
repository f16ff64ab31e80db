/*
 * Holds a tooltip's text, content description, text colour and background; no field has a default.
 */
package app.viewconfig

data class TooltipViewConfig (
    val text: String,
    val contentDescription: Int,
    val textColor: Int,
    val backgroundResource: Int
)
