/*
 * Shows a screen for choosing a country and a language and then confirming them. onViewCreated
 * sets the texts and wires debounced clicks on the country card, the language card and the done
 * button to the view model. It also registers three PreferenceObserver instances that push
 * view-model data back into the views. When the chosen language differs from the current locale,
 * the done button posts a ShowLocaleConfirmationDialog to viewModel.state, and the kind-2 observer
 * turns it into a dialog. Otherwise the done button applies the selection at once.
 */
package com.valraren.tda.components.preferences.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.oneapp.viewmodels.OneAppViewModel
import com.valraren.tda.databinding.OneAppRegionalPreferencesFragmentBinding
import app.locale.dialog.LocaleDialogAction
import app.viewmodel2.OneAppViewModelFactory

class RegionPreferencesFragment : BaseFragment(R.layout.one_app_regional_preferences_fragment) {

    /**
     * Bound to the fragment's view, so it is only usable between view creation and destruction.
     */
    val binding: OneAppRegionalPreferencesFragmentBinding by viewBinding(OneAppRegionalPreferencesFragmentBinding::bind)

    /**
     * Scoped to this fragment and built by OneAppViewModelFactory; the observers and the dialog
     * handlers reach it through this property.
     */
    internal val viewModel: OneAppViewModel by viewModels {
        OneAppViewModelFactory.createViewModel(this)
    }

    /**
     * Sets the accessibility descriptions for the screen text, both cards, their parts and the
     * done button; this needs the view binding to exist.
     */
    override fun onPreStart() {
        setContentDescriptionRes(
            binding.oneAppRegionalPreferencesDescription,
            R.string.one_app_region_preferences_description,
        )

        // Manage country
        setContentDescriptionRes(
            binding.countryCtaCardView.ctaCardTitle,
            R.string.one_app_region_preferences_box_title,
        )

        setContentDescriptionRes(
            binding.countryCtaCardView.ctaCardName,
            R.string.one_app_region_preferences_country_name,
        )

        setContentDescriptionRes(
            binding.countryCtaCardView.ctaCardCta,
            R.string.one_app_region_preferences_box_cta,
        )

        setContentDescriptionRes(
            binding.countryCtaCardView.root,
            R.string.one_app_region_preferences_box,
        )

        // Language selection
        setContentDescriptionRes(
            binding.languageCtaCardView.ctaCardTitle,
            R.string.on_app_language_selection_box_title,
        )

        setContentDescriptionRes(
            binding.languageCtaCardView.ctaCardName,
            R.string.on_app_language_selection_country_name,
        )

        setContentDescriptionRes(
            languageCtaButton,
            R.string.on_app_language_selection_box_cta,
        )

        setContentDescriptionRes(
            languageCardRoot,
            R.string.on_app_language_selection_box,
        )

        // Done button
        setContentDescriptionRes(
            doneButton,
            R.string.one_app_region_preferences_done_button,
        )
    }

    /**
     * Initializes the behaviors; onViewCreated later searches behaviors.items for the toolbar
     * behavior.
     */
    override fun onInitialize() {
        behaviors
            .initialize()
    }

    override fun onFragmentVisible() {
        // Records the screen under the name "country_selection" each time the fragment becomes
        // visible.
        viewModel.oneAppAnalytics.trackScreen("country_selection")
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        // The toolbar behaviour is matched by its exact class, not by subtype
        val toolbar = behaviors.items.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        // If no behavior of exactly that class exists, the title and back icon are not set.
        if (toolbar != null) {
            toolbar.setTitleWithStyle(
                stringProvider.getString(R.string.region_preferences_screen_title),
                R.string.one_app_region_preferences_title,
            )
            toolbar.setNavigationIcon(
                contentDescription = stringProvider.getString(R.string.one_app_region_preferences_back),
                listener = ClickDispatcher(this, 17),
            )
        }
        Sydalio.setText2(binding.oneAppRegionalPreferencesDescription, stringProvider.getString(R.string.region_preferences_screen_message))
        Sydalio.setText2(binding.countryCtaCardView.ctaCardTitle, stringProvider.getString(R.string.region_preferences_screen_country_selection_box_title))
        Sydalio.setText2(binding.countryCtaCardView.ctaCardCta, stringProvider.getString(R.string.region_preferences_screen_country_selection_box_cta))
        // Rapid repeated taps are debounced, so one burst of taps triggers a single
        // onChangeCountry call.
        binding.countryCtaCardView.root.setDebouncedClickListener(delay = R.integer.delay_1000_millis) {
            viewModel.onChangeCountry()
        }
        Sydalio.setText2(binding.languageCtaCardView.ctaCardTitle, stringProvider.getString(R.string.region_preferences_screen_language_selection_box_title))
        Sydalio.setText2(languageCtaButton, stringProvider.getString(R.string.region_preferences_screen_language_selection_box_CTA))
        languageCardRoot.setDebouncedClickListener(delay = R.integer.delay_1000_millis) {
            viewModel.onChangeLanguage()
        }
        Sydalio.setText2(doneButton, stringProvider.getString(R.string.region_preferences_screen_done))
        doneButton.setDebouncedClickListener(delay = R.integer.delay_1000_millis) {
            // These values are read when the button is tapped, not when the listener is set, so
            // they reflect the latest selection.
            val currentLocale = viewModel.localeProvider.currentLocale()
            val marketCode = viewModel.getSelectedCountryCode()
            // With no selected country code, no name is looked up and the dialog receives an empty
            // market name.
            val marketName = if (marketCode != null) viewModel.oneAppRepository.getCountryName(marketCode) else null
            // Apply directly when the language stays the same, otherwise ask for confirmation first
            if (viewModel.getSelectedLanguage() == currentLocale) {
                viewModel.applySelection()
            } else {
                // The dialog is triggered through the observed state rather than directly. The
                // arguments are the selected language's label, the current locale's label and the
                // market name, which the observer reads as the new locale, previous locale and new
                // country.
                viewModel.state.value = LocaleDialogAction.ShowLocaleConfirmationDialog(
                    viewModel.languageLabel(viewModel.getSelectedLanguage()),
                    viewModel.languageLabel(currentLocale),
                    marketName ?: "",
                )
            }
        }
        // The kind numbers must match the type each LiveData emits: 0 for the Pair, 1 for the name
        // string, 2 for the dialog action. Tying the observers to viewLifecycleOwner removes them
        // when the view is destroyed.
        viewModel.countryAndLanguage.observe(viewLifecycleOwner, PreferenceObserver(this, 0))
        viewModel.languageName.observe(viewLifecycleOwner, PreferenceObserver(this, 1))
        viewModel.state.observe(viewLifecycleOwner, PreferenceObserver(this, 2))
    }

    /**
     * These getters read through the binding on every access, so they are valid only while the
     * view exists.
     */
    val languageCardRoot: MaterialCardView
        get() = binding.languageCtaCardView.root
    val languageCtaButton: MaterialTextView
        get() = binding.languageCtaCardView.ctaCardCta
    val doneButton: MaterialButton
        get() = binding.doneButton.primaryButton

    companion object
}
