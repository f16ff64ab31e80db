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
        // Binds against the view passed in, so that view has to contain the empty state layout.
        binding = view.findViewById<EmptyStateView?>(R.id.empty_state_view)?.let { EmptyStateBinding(view, it) }
    }

    fun getEmptyStateView(): EmptyStateView? = binding?.emptyState

    fun showError(
        @StringRes errorSubtitleRes: Int?,
        @StringRes errorActionLabelRes: Int?,
        onErrorActionClick: (() -> Unit)?
    ) {
        // The title is always the generic unknown error text; a null subtitle or action label
        // resource leaves that text null.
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
     * Does nothing before onViewCreated or after onDestroyView, since no binding is attached then.
     */
    fun hide() {
        getEmptyStateView()?.hide()
    }

    fun show() {
        getEmptyStateView()?.show()
    }
}
