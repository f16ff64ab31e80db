/*
 * Drives one EmptyStateView in a fragment's layout by showing it, hiding it, or filling it with an
 * error, an empty result or a message. onViewCreated builds the binding only when that view
 * exists, and every other method goes through getEmptyStateView. All of them do nothing when the
 * layout lacks the view or before the view is created. showEmptyState takes string resource ids
 * and resolves them through stringProvider, while showMessage takes ready strings.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import app.ui.binding.EmptyStateBinding
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import app.viewconfig.EmptyStateViewConfig

/**
 * A Fragment behavior that controls the binding values of
 * the empty state layout which can then be used for common no network
 * functionality to be added into delegated object.
 */
class EmptyStateBehavior2(val stringProvider: StringProvider) : FragmentBehavior<EmptyStateBinding>() {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = view.findViewById<EmptyStateView?>(R.id.empty_state_view)?.let { EmptyStateBinding(view, it) }
    }

    fun getEmptyStateView(): EmptyStateView? {
        return binding?.emptyState
    }

    fun hideEmptyState() {
        getEmptyStateView()?.hide()
    }

    /**
     * The network error and retry callback are handed straight to the view.
     */
    fun showError(error: NetworkError, retryAction: () -> Unit) {
        getEmptyStateView()?.showNetworkError(error, retryAction)
    }

    fun showEmptyStateView() {
        getEmptyStateView()?.show()
    }

    /**
     * Each nullable resource id becomes null text when absent; with a title set and description
     * null, the config has a title and no subtitle, and a null secondaryAction leaves actionButton
     * null whatever click action is passed.
     */
    @Suppress("LongParameterList")
    fun showEmptyState(
        iconRes: Int = R.drawable.ic_no_results_icon,
        title: Int? = null,
        description: Int? = null,
        optionalAction: Int? = null,
        optionalActionClickAction: (() -> Unit)? = null,
        secondaryAction: Int? = null,
        secondaryActionClickAction: (() -> Unit)? = null,
        colorConfig: ColorConfig = ColorConfig.DEFAULTS
    ) {
        getEmptyStateView()?.apply {
            // Clears the tint list on the error image before the new config is bound, so the icon
            // is drawn without one.
            binding.errorContainerImage.imageTintList = null

            this.bindConfig(
                config = EmptyStateViewConfig(
                    titleText = title?.let { stringProvider.getString(it) },
                    subTitleText = description?.let { stringProvider.getString(it) },
                    iconResource = iconRes,
                    actionText = optionalAction?.let { stringProvider.getString(it) },
                    actionTextClickAction = optionalActionClickAction,
                    actionButton = secondaryAction?.let { stringProvider.getString(it) },
                    actionButtonClickAction = secondaryActionClickAction,
                    colorConfig = colorConfig
                )
            )
        }
    }

    /**
     * Always uses the ic_checkin_final icon and no secondary button; unlike showEmptyState, the
     * strings are used as given.
     */
    fun showMessage(
        header: String,
        message: String,
        actionText: String,
        actionClickListener: () -> Unit,
        colorConfig: ColorConfig
    ) {
        getEmptyStateView()?.apply {
            binding.errorContainerImage.imageTintList = null

            this.bindConfig(
                config = EmptyStateViewConfig(
                    titleText = header,
                    subTitleText = message,
                    iconResource = R.drawable.ic_checkin_final,
                    actionText = actionText,
                    actionTextClickAction = actionClickListener,
                    actionButton = null,
                    actionButtonClickAction = null,
                    colorConfig = colorConfig
                )
            )
        }
    }
}
