/*
 * Full-screen dialog that shows extra luggage information as tappable rich text. setupDialog
 * registers toolbar and loading behaviors. onViewCreated then turns loading on, sets up the
 * toolbar, and observes the view model's priceLabel, whose Spanned value showContent puts into the
 * text view before turning loading off. The view model is shared with the parent fragment, and
 * onBecameVisible tracks a screen view and an action.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setClickableUrls
import com.valraren.tda.landetec.extensions.enableLinks
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import app.branerix.viewmodel.LuggageViewModel

class LuggageMoreInfoFragment : BaseDialogFragment() {
    companion object{
        private const val SCREEN_NAME = "personalise_luggage_allowance"
        private const val SITE_SECTION = "Beach"
        private const val SCREEN_CATEGORY = "Bookflow"
    }
    private val binding by viewBinding(LuggageMoreInfoBinder)

    /**
     * Scoped to the parent fragment, so this dialog reads the same LuggageViewModel instance;
     * requireParentFragment throws IllegalStateException on first access if there is no parent
     * fragment.
     */
    val viewModel by lazy {
        ViewModelProvider(requireParentFragment())[LuggageViewModel::class.java]
    }

    override fun setupDialog() {
        behaviors.apply {
            addToolbarBehavior()
            addLoadingBehavior()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.holiday_config_luggage_more_info_fragment, container, false)

    override fun onBecameVisible() {
        val screenTrackingData = viewModel.luggageState
        screenTrackingData.trackScreen(SCREEN_NAME)
        // When no tracked properties exist, properties stays null and trackAction receives null
        // without the three extra keys.
        val properties = screenTrackingData.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
            ?.properties()
        properties?.apply {
            put("screenCategory", SCREEN_CATEGORY)
            put("siteSection", SITE_SECTION)
            put("screenSubCategory", SCREEN_NAME)
        }
        screenTrackingData.trackAction(SCREEN_NAME, properties)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Behaviors are matched by their exact class
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(true, false)

        (behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitle(stringProvider.getString(R.string.holidays_extra_info_screen))
            setNavigationIcon(listener = DrataZaClickListener(this@LuggageMoreInfoFragment, 18))
        }

        // Loading stays on until the first priceLabel value arrives, because only showContent
        // switches it off.
        viewModel.priceLabel.observe(viewLifecycleOwner) { spanned: Spanned ->
            showContent(spanned)
        }
    }

    internal fun showContent(spanned: Spanned) {
        binding.content.apply {
            text = spanned
            // Tapped URLs go to OpenUrlAction, and LinkMovementMethod makes the link spans in the
            // text respond to taps.
            setClickableUrls(OpenUrlAction(this@LuggageMoreInfoFragment))
            enableLinks()
            movementMethod = LinkMovementMethod.getInstance()
        }
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(false, false)
    }

    /**
     * Sets the dialog window to MATCH_PARENT in both directions, so the dialog is full-size rather
     * than wrapped to its content.
     */
    override fun adjustDialogHeight() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
