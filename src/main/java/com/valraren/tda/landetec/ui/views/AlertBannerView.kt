/*
 * Banner layout that inflates its own child layout and resolves the title, message, cancel and
 * confirmation text views by id, then shows content from a configuration object. Construction
 * throws an exception naming the first missing view, and sets fixed accessibility descriptions
 * once. applyConfig may be called repeatedly; it sets background, texts, click actions, text
 * colour and optional line limits, and calls show() last.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import databinding.AlertBannerLayoutBinding
import app.viewconfig.AlertBannerViewConfig
import com.valraren.tda.R
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setTextColorRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show

/**
 * Special view class which replies for display and behaviour for an alert banner view.
 */
class AlertBannerView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Assigned once in init and never replaced, so every applyConfig call works on the same four
     * text views.
     */
    val binding: AlertBannerLayoutBinding

    init {
        // Inflated without attaching and then added explicitly, so the inflated root becomes this
        // view's child and the binding's root.
        val view = LayoutInflater.from(context).inflate(R.layout.alert_banner_layout, this, false)
        addView(view)
        binding = run {
            // Looks up the layout's views in order and reports the first one that is missing
            var missingId = ViewIds.action_cancel
            val actionCancel = ViewBindings.findChildViewById<TextView>(view, ViewIds.action_cancel)
            if (actionCancel != null) {
                missingId = ViewIds.action_confirmation
                val actionConfirmation = ViewBindings.findChildViewById<TextView>(view, ViewIds.action_confirmation)
                if (actionConfirmation != null) {
                    missingId = ViewIds.banner_message
                    val bannerMessage = ViewBindings.findChildViewById<TextView>(view, ViewIds.banner_message)
                    if (bannerMessage != null) {
                        missingId = ViewIds.banner_title
                        val bannerTitle = ViewBindings.findChildViewById<TextView>(view, ViewIds.banner_title)
                        if (bannerTitle != null) {
                            // guide must exist but is not kept in the binding.
                            missingId = ViewIds.guide
                            if (ViewBindings.findChildViewById<View>(view, ViewIds.guide) != null) {
                                // The inflated root is cast to ConstraintLayout, so the layout's
                                // root element must be one.
                                return@run AlertBannerLayoutBinding(
                                    view as ConstraintLayout,
                                    actionCancel,
                                    actionConfirmation,
                                    bannerMessage,
                                    bannerTitle
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }

        // These descriptions are fixed here; applyConfig does not change them, whatever text it
        // shows.
        binding.apply {
            bannerTitle.setContentDescriptionRes(R.string.alert_banner_view_title_text)
            bannerMessage.setContentDescriptionRes(R.string.alert_banner_view_message_text)
            actionCancel.setContentDescriptionRes(R.string.alert_banner_view_action_cancel)
            actionConfirmation.setContentDescriptionRes(R.string.alert_banner_view_action_confirmation)
        }
    }

    fun applyConfig(config: AlertBannerViewConfig) {
        binding.run {
            // config.background is a drawable resource id resolved against this view's context.
            root.background = ContextCompat.getDrawable(context, config.background)
            bannerTitle.setStringOrHide(config.titleText)
            bannerMessage.setStringOrHide(config.messageText)
            actionCancel.setStringOrHide(config.actionCancelText)
            // With a null action no listener is set, so one attached by an earlier applyConfig
            // call stays in place. Clicks go through the debounced listener, whose delay comes
            // from R.integer.delay_1000_millis.
            config.actionCancelClickAction?.let {
                actionCancel.setDebouncedClickListener(R.integer.delay_1000_millis) { it() }
            }
            actionConfirmation.setStringOrHide(config.actionConfirmationText)
            config.actionConfirmationClickAction?.let {
                actionConfirmation.setDebouncedClickListener(R.integer.delay_1000_millis) { it() }
            }
            // One colour resource is applied to all four text views.
            bannerTitle.setTextColorRes(config.textColor)
            bannerMessage.setTextColorRes(config.textColor)
            actionCancel.setTextColorRes(config.textColor)
            actionConfirmation.setTextColorRes(config.textColor)
            // A value of -1 leaves the current maxLines unchanged, and Int.MAX_VALUE means no
            // limit, so ellipsize is cleared. For example, titleMaxLines 2 caps the title at two
            // lines and leaves ellipsize as it was.
            if (config.titleMaxLines != -1) {
                bannerTitle.apply {
                    maxLines = config.titleMaxLines
                    if (maxLines == Int.MAX_VALUE) {
                        ellipsize = null
                    }
                }
            }
            // Same rule as the title: -1 skips, and Int.MAX_VALUE also clears ellipsize.
            if (config.messageMaxLines != -1) {
                bannerMessage.apply {
                    maxLines = config.messageMaxLines
                    if (maxLines == Int.MAX_VALUE) {
                        ellipsize = null
                    }
                }
            }
            // Called only after every field is set, so the banner appears with the new
            // configuration.
            show()
        }
    }
}
