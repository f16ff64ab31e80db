/*
 * Holds an Int heading with nullable description, link label and click action.
 */
package app.viewconfig

data class VeldeLixEmptyStateConfig(
    val headingText: Int,
    val descriptionText: String?,
    val linkLabelText: String?,
    val textClickAction: (() -> Unit)?,
)
