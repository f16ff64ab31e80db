/*
 * Shows a dialog footer and fills its texts, styles and call-to-action button from a FooterConfig.
 * onViewCreated must run first, because it builds the DialogBinding from the inflated view and
 * sets the accessibility descriptions. bindConfig and hideContainers read the views back through
 * that binding. Every access uses safe calls, so nothing happens while the binding is null. The
 * string provider is resolved only when it is first needed.
 */
package com.valraren.tda.landetec.base.fragments.behaviors.footer

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.DialogBinding
import com.sydalio.android.Sydalio
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.FragmentBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.core.di.resources.ResourceHolder

/**
 * Behavior that manages the footer views and binds footer configurations
 * (Holiday, PriceBreakdown, PriceWithIndicator) to them.
 */
class FooterBehavior : FragmentBehavior<DialogBinding>() {

    /**
     * Resolved from ResourceHolder on first access, which happens in bindTalkBackDescriptions
     * during onViewCreated.
     */
    private val stringProviderLazy: Lazy<StringProvider> = lazy { ResourceHolder.getStringProvider() }
    private val stringProvider: StringProvider
        get() = stringProviderLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogBinding(
            view,
            view.findViewById(R.id.bottom_view_container),
            view.findViewById(R.id.footer),
            view.findViewById(R.id.topContent),
            view.findViewById(R.id.bottomContent),
            view.findViewById(R.id.primary_button)
        )
        // Must follow the binding assignment; before it, every safe call here would skip silently
        // and leave no descriptions.
        bindTalkBackDescriptions()
    }

    /**
     * Gets the CTA (Call to Action) button view from the binding
     */
    private val ctaButton: Button?
        get() = binding?.actionButton

    /**
     * Gets the bottom content view from the binding
     */
    private val bottomContentView: TextView?
        get() = binding?.subtitleText

    /**
     * Shows the footer and, if a configuration is given, binds it to the UI components
     */
    fun bindConfig(config: FooterConfig?) {
        // Containers are shown even when config is null.
        binding?.content?.show()
        binding?.overlay?.show()

        // A null config only reveals the containers and keeps whatever texts and listeners were
        // bound before.
        config ?: return

        applyTextStyle(binding?.titleText, config.topContent, config.topTextStyle)
        applyTextStyle(bottomContentView, config.bottomContent, config.bottomTextStyle)

        // The base getter returns null and only PriceBreakdownFooterConfig overrides it, so other
        // configs add no bottom-text listener here.
        config.bottomContentListener?.let { listener ->
            bottomContentView?.let {
                // The delay is passed as an integer resource id, not as milliseconds.
                it.setDebouncedClickListener(R.integer.delay_1000_millis, listener)
            }
        }

        ctaButton?.let { Sydalio.setText2(it, config.ctaText) }
        // Every config shown routes ctaListener to its bookCtaListener.
        ctaButton?.setDebouncedClickListener(R.integer.delay_1000_millis, config.ctaListener)
    }

    fun hideContainers() {
        binding?.content?.hide()
        binding?.overlay?.hide()
    }

    /**
     * Sets the accessibility descriptions of the footer views
     */
    private fun bindTalkBackDescriptions() {
        binding?.titleText?.contentDescription = stringProvider.getString(R.string.configuration_footer_top_content)
        bottomContentView?.contentDescription = stringProvider.getString(R.string.configuration_footer_bottom_content)
        ctaButton?.contentDescription = stringProvider.getString(R.string.configuration_footer_cta)
    }

    /**
     * Applies text style to a TextView
     */
    private fun applyTextStyle(textView: TextView?, text: String?, style: FooterConfig.TextStyle?) {
        textView ?: return
        // Text is set before styling, and a null style keeps the view's existing color, size and
        // typeface.
        textView.setStringOrHide(text)
        style?.let {
            textView.setTextColor(ContextCompat.getColor(textView.context, it.color))
            // getDimensionPixelSize converts the dimen to whole pixels, so COMPLEX_UNIT_PX
            // prevents a second scaling; for example, 17sp at scale 2.0 becomes 34px.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView.context.resources.getDimensionPixelSize(it.size).toFloat()
            )
            // Passing the current typeface keeps its family and changes only the style flag, such
            // as Typeface.BOLD.
            textView.setTypeface(textView.typeface, it.style)
        }
    }
}
