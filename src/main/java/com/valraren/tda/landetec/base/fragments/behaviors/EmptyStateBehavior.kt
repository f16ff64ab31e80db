/*
 * Binds an optional EmptyStateView (R.id.empty_state_view) in onViewCreated and shows it as either
 * an error or an empty-results state. Every method goes through getEmptyStateView, so on a layout
 * without that view the binding stays null and all calls do nothing. showError always uses the
 * unknown-error title with brand-coloured background and white text. showEmptyState takes an icon
 * and optional texts and uses ColorConfig.DEFAULTS.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.ui.binding.EmptyStateBinding
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import app.viewconfig.EmptyStateViewConfig

class EmptyStateBehavior(
    val stringProvider: StringProvider,
) : FragmentBehavior<EmptyStateBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rebuilt on each onViewCreated; it becomes null when the layout has no empty state view.
        binding = view.findViewById<EmptyStateView?>(R.id.empty_state_view)?.let { EmptyStateBinding(view, it) }
    }

    fun getEmptyStateView(): EmptyStateView? = binding?.emptyState

    fun showError(
        @StringRes errorSubtitleRes: Int?,
        @StringRes errorActionLabelRes: Int?,
        onErrorActionClick: (() -> Unit)?
    ) {
        // The subtitle and action label are looked up only for non-null ids, so passing null for
        // both leaves only the fixed title.
        getEmptyStateView()?.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.core_error_unknown_title),
                subTitleText = errorSubtitleRes?.let { stringProvider.getString(it) },
                null,
                actionText = errorActionLabelRes?.let { stringProvider.getString(it) },
                actionTextClickAction = onErrorActionClick,
                colorConfig = ColorConfig(
                    backgroundColor = R.color.brand_primary,
                    titleColor = R.color.white_font,
                    subTitleColor = R.color.white_font,
                    actionTextColor = R.color.white_font
                )
            )
        )
    }

    /**
     * Shows the empty state with the given icon and texts, as EmptyStateBehavior2.showEmptyState
     * does. Each text is a string resource id; a null id leaves that text out, and the button is
     * shown only with a label.
     */
    fun showEmptyState(
        imageRes: Int = R.drawable.ic_no_results_icon,
        @StringRes titleRes: Int? = null,
        @StringRes bodyRes: Int? = null,
        @StringRes buttonRes: Int? = null,
        buttonListener: (() -> Unit)? = null,
    ) {
        getEmptyStateView()?.apply {
            // Clears any tint left on the image before binding, so the given icon is drawn in its
            // own colours.
            binding.errorContainerImage.imageTintList = null
            bindConfig(
                config = EmptyStateViewConfig(
                    titleText = titleRes?.let { stringProvider.getString(it) },
                    subTitleText = bodyRes?.let { stringProvider.getString(it) },
                    iconResource = imageRes,
                    actionText = buttonRes?.let { stringProvider.getString(it) },
                    actionTextClickAction = buttonListener,
                    actionButton = null,
                    actionButtonClickAction = null,
                    colorConfig = ColorConfig.DEFAULTS
                )
            )
        }
    }

    /**
     * Only hides the view; calling show later makes it visible again with the config that was last
     * bound.
     */
    fun hideEmptyState() {
        getEmptyStateView()?.hide()
    }

    fun hide() {
        getEmptyStateView()?.hide()
    }

    fun show() {
        getEmptyStateView()?.show()
    }
}
