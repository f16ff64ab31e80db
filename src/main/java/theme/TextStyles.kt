package theme

/**
 * The text styles under their short name.
 */
typealias TextStyles = TuiTextStyles
