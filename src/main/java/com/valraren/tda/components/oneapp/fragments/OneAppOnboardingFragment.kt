/*
 * Onboarding screen where the user picks a country and a language. Setup happens in two hooks:
 * onPreStart attaches accessibility descriptions, and onViewCreated fills the texts, wires
 * debounced clicks to the small action classes and subscribes to three view-model streams. The
 * actions and observers receive this fragment and reach the screen's state only through its view
 * model and binding.
 */
package com.valraren.tda.components.oneapp.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.viewModels
import com.sydalio.android.Sydalio
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.oneapp.viewmodels.OneAppViewModel
import com.valraren.tda.databinding.OneAppOnboardingFragmentBinding
import app.ui.binding.viewBinding
import app.viewmodel2.OneAppViewModelFactory

class OneAppOnboardingFragment : BaseFragment(R.layout.one_app_onboarding_fragment) {

    /**
     * Automatic screen tracking is off; onFragmentVisible reports the screen itself.
     */
    override fun shouldTrackAnalytics(): Boolean
        = false

    /**
     * Returns a colour resource, as the annotation requires, not a resolved colour value.
     */
    @ColorRes
    override fun getThemeColor(): Int {
        return R.color.status_bar_scrim_translucent_light
    }

    /**
     * Every view reference in this class goes through this binding, so they are only meaningful
     * while the fragment has a view.
     */
    val binding by viewBinding(OneAppOnboardingFragmentBinding::bind)

    /**
     * The view model is scoped to this fragment and built by the factory on first access. The
     * action and observer classes reach it through this internal property.
     */
    internal val viewModel: OneAppViewModel by viewModels(
        factoryProducer = { OneAppViewModelFactory.createViewModel(this) },
    )

    /**
     * These getters re-read the binding on every access rather than caching views, so they never
     * hold a view from an earlier layout.
     */
    val languageCard: MaterialCardView
        get() = binding.languageCtaCardView.root

    val languageCta: MaterialTextView
        get() = binding.languageCtaCardView.ctaCardCta

    /**
     * Left empty, so no toolbar or other behavior is set up for this screen.
     */
    override fun onInitialize() {}

    /**
     * Sets accessibility descriptions from string resources on the header texts, the parts and
     * roots of both cards, and the done button.
     */
    override fun onPreStart() {
        setContentDescriptionRes(binding.oneAppSelectionImage, R.string.on_app_country_selection_image)
        setContentDescriptionRes(binding.oneAppSelectionTitle, R.string.on_app_country_selection_title)
        setContentDescriptionRes(
            binding.oneAppSelectionDescription,
            R.string.on_app_country_selection_description
        )
        setContentDescriptionRes(
            binding.countryCtaCardView.ctaCardTitle,
            R.string.on_app_country_selection_box_title
        )
        setContentDescriptionRes(
            binding.countryCtaCardView.ctaCardName,
            R.string.on_app_country_selection_country_name
        )
        setContentDescriptionRes(
            binding.countryCtaCardView.ctaCardCta,
            R.string.on_app_country_selection_box_cta
        )
        setContentDescriptionRes(
            binding.countryCtaCardView.root,
            R.string.on_app_country_selection_box
        )
        setContentDescriptionRes(
            binding.languageCtaCardView.ctaCardTitle,
            R.string.on_app_language_selection_box_title
        )
        setContentDescriptionRes(
            binding.languageCtaCardView.ctaCardName,
            R.string.on_app_language_selection_country_name
        )
        setContentDescriptionRes(
            languageCta,
            R.string.on_app_language_selection_box_cta
        )
        setContentDescriptionRes(
            languageCard,
            R.string.on_app_language_selection_box
        )
        setContentDescriptionRes(
            binding.doneButton.primaryButton,
            R.string.on_app_country_selection_done_button
        )
    }

    /**
     * A manual screen event named "country_selection" stands in for the automatic tracking
     * switched off above.
     */
    override fun onFragmentVisible() {
        viewModel.oneAppAnalytics.trackScreen2("country_selection")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Texts come from stringProvider and are set through Sydalio rather than assigned
            // directly to the views.
            Sydalio.setText2(oneAppSelectionTitle, stringProvider.getString(R.string.country_selection_screen_title))
            Sydalio.setText2(oneAppSelectionDescription, stringProvider.getString(R.string.country_selection_screen_explained))
            Sydalio.setText2(
                countryCtaCardView.ctaCardTitle,
                stringProvider.getString(R.string.country_selection_screen_country_selection_box_title)
            )
            Sydalio.setText2(
                countryCtaCardView.ctaCardCta,
                stringProvider.getString(R.string.country_selection_screen_country_selection_box_cta)
            )
            // Each clickable gets a debounced listener with its delay taken from an integer
            // resource. The action object receives this fragment so it can reach the view model.
            countryCtaCardView.root.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                action = CountryCardClickAction(this@OneAppOnboardingFragment)
            )
            Sydalio.setText2(languageCtaCardView.ctaCardTitle, stringProvider.getString(R.string.language_selection_card_title))
            Sydalio.setText2(languageCta, stringProvider.getString(R.string.language_selection_card_cta))
            languageCard.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                action = LanguageCardClickAction(this@OneAppOnboardingFragment)
            )
            // The done button triggers DoneClickAction, which may follow the deep link or post a
            // locale confirmation state.
            Sydalio.setText2(doneButton.primaryButton, stringProvider.getString(R.string.market_selection_screen_done))
            doneButton.primaryButton.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                action = DoneClickAction(this@OneAppOnboardingFragment),
            )
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view, not the fragment.
        // One observer class serves all three streams, told apart only by the number passed in.
        with(viewModel) {
            countryAndLanguage.observe(viewLifecycleOwner,
                LanguageMenuObserver(this@OneAppOnboardingFragment, 0)
            )
            languageName.observe(viewLifecycleOwner,
                LanguageMenuObserver(this@OneAppOnboardingFragment, 1)
            )
            state.observe(viewLifecycleOwner, LanguageMenuObserver(this@OneAppOnboardingFragment, 2))
        }
    }

    companion object
}
