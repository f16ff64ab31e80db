/*
 * Describes an empty-state view's title, subtitle, icon, action text, button and colours, and
 * compares instances by those values alone.
 */
package app.viewconfig

import androidx.annotation.DrawableRes
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.config.ColorConfig

/**
 * iconResource defaults to a no-results drawable, but an explicit null is allowed and is unequal
 * to that default.
 */
data class EmptyStateViewConfig(
    val titleText: String? = null,
    val subTitleText: String? = null,
    @DrawableRes val iconResource: Int? = R.drawable.ic_no_results_icon,
    val actionText: String? = null,
    val actionTextClickAction: (() -> Unit)? = null,
    val actionButton: String? = null,
    val actionButtonClickAction: (() -> Unit)? = null,
    val colorConfig: ColorConfig? = null,
) {
    // Click actions are not part of equality or the hash code.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, or null, is unequal, and colorConfig is compared with ColorConfig's own
        // equals.
        if (other !is EmptyStateViewConfig) return false
        if (titleText != other.titleText) return false
        if (subTitleText != other.subTitleText) return false
        if (iconResource != other.iconResource) return false
        if (actionText != other.actionText) return false
        if (actionButton != other.actionButton) return false
        if (colorConfig != other.colorConfig) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 and iconResource is used directly, so a config whose
        // fields are all null hashes to 0 at every step.
        var result = titleText?.hashCode() ?: 0
        result = 31 * result + (subTitleText?.hashCode() ?: 0)
        result = 31 * result + (iconResource ?: 0)
        result = 31 * result + (actionText?.hashCode() ?: 0)
        result = 31 * result + (actionButton?.hashCode() ?: 0)
        result = 31 * result + (colorConfig?.hashCode() ?: 0)
        return result
    }
}
