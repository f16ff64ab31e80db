/*
 * Shows one radio button per country from the view model's provider and checks the button for the
 * current country. On confirm, it passes the checked country's code to the selection helper.
 * Buttons are added in list order. Both the observer that checks a button and the confirm click
 * treat a button's child position as its index in the country list. Each check change is also
 * pushed as a child position through a relay, whose subscription is replaced on each view creation
 * and cancelled on destroy.
 */
package com.valraren.tda.components.preferences.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.internal.subscriptions.SubscriptionHelper
import appcontext.LocaleProvider
import app.ui.binding3.ButtonPairBinding2
import viewbinding.CountryPreferenceFragmentBinding

/**
 * Country preference screen.
 */
class CountryPreferenceFragment :
    BaseFragment(R.layout.country_preference_fragment) {

    /**
     * Built from the fragment's view by CountryPreferenceBinder, which throws if the button pair,
     * disclaimer or radio group is missing.
     */
    val binding by viewBinding(CountryPreferenceBinder)

    /**
     * Created on first read through a provider owned by this fragment, so every later read here
     * returns that same instance.
     */
    val viewModel: PreferencesViewModel by lazy {
        ViewModelProvider(
            this,
            PreferencesViewModelFactory(),
        ).get(PreferencesViewModel::class.java)
    }

    /**
     * Receives the child position of each newly checked button; a PublishRelay keeps no value, so
     * a position accepted while nothing is subscribed is lost.
     */
    @JvmField
    val selectedCountryRelay: PublishRelay<Int> = PublishRelay.create()

    /**
     * Subscription for the current view, null until onViewCreated first runs, and cancelled on the
     * next onViewCreated and in onDestroy.
     */
    @JvmField
    var disposable: LambdaSubscriber<Int>? = null

    override fun onDestroy() {
        super.onDestroy()
        disposable?.let { SubscriptionHelper.cancel(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a behaviour of exactly this class is used, not a subclass.
        behaviors.items.find {
            it::class == ToolbarBehavior3::class
        }?.let {
            (it as? ToolbarBehavior3)?.run {
                setTitle(stringProvider.getString(R.string.preferences_country_selection))
                val backDescription = stringProvider.getString(R.string.country_preference_back)
                // Back icon clicks go to ClickDispatcher with this fragment and kind 15, and the
                // string above becomes the icon's accessibility label.
                setNavigationIcon(
                    listener = ClickDispatcher(this@CountryPreferenceFragment, 15),
                    contentDescription = backDescription,
                )
            }
        }

        with(binding) {
            Sydalio.setText2(disclaimer, stringProvider.getString(R.string.preferences_country_selection_disclaimer))
            disclaimer.contentDescription = stringProvider.getString(R.string.country_preference_disclaimer)
            // A new view on the same fragment instance runs this again, so the previous
            // subscription is cancelled first and only one handler stays attached.
            disposable?.let { SubscriptionHelper.cancel(it) }

            // DROP discards positions the subscriber has not requested instead of queuing them,
            // and errors go to TdaConsumers.consumeOnError; subscribe returns a Disposable,
            // narrowed by the unchecked cast so SubscriptionHelper.cancel can take it.
            @Suppress("UNCHECKED_CAST")
            disposable =
                selectedCountryRelay.toFlowable(BackpressureStrategy.DROP)
                    .subscribe(
                        app.dispatch6.BookingResultHandler(
                            this,
                            this@CountryPreferenceFragment,
                            4,
                        ),
                        TdaConsumers.consumeOnError,
                    ) as LambdaSubscriber<Int>
            // The checked button's position among the group's children goes to the relay.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                selectedCountryRelay.accept(group.indexOfChild(group.findViewById(checkedId)))
            }
            // Each button is inflated with the group as parent for its layout parameters but not
            // attached, so addView below attaches it once, in country order.
            val inflater = LayoutInflater.from(context)
            viewModel.countryResourcesProvider
                .getCountries()
                .forEach { countryInfo ->
                    val inflaterView = inflater.inflate(
                        R.layout.country_preference_radio_button,
                        radioGroup,
                        false,
                    ) as RadioButton
                    // The checked-change listener and the confirm click find buttons by id, so
                    // each button needs its own generated id.
                    inflaterView.id = View.generateViewId()
                    Sydalio.setText2(inflaterView, countryInfo.text)
                    val radioButtonDescription = stringProvider.getString(R.string.country_preference_radio_button)
                    // The description is the prefix string joined directly to the lowercased code
                    // with no separator, so a code GB gives the prefix followed by gb.
                    val countryCode = countryInfo.code.lowercase(
                        LocaleProvider().currentLocale(),
                    )
                    inflaterView.contentDescription = radioButtonDescription + countryCode
                    radioGroup.addView(inflaterView)
                }
            val preferencesViewModel = viewModel
            // CountryIndexFunction turns the current country code into a button index, and
            // ObserverDispatcher kind 0 checks that button and unchecks the rest; an unknown code
            // gives -1, matching no child, so every button ends unchecked.
            Transformations.map(
                preferencesViewModel.countrySelectionHelper.getCountryLiveData(),
                CountryIndexFunction(preferencesViewModel),
            )
                .observe(
                    viewLifecycleOwner,
                    ObserverDispatcher(this, 0),
                )
            Sydalio.setText2(btnApplySelectLanguage.primaryButton, stringProvider.getString(R.string.account_label_confirm))
            // The checked button's position addresses the country list in the same order the
            // buttons were added; with nothing checked no country changes.
            btnApplySelectLanguage.primaryButton.setOnClickListener {
                // With nothing checked, checkedRadioButtonId is -1, findViewById returns null,
                // indexOfChild gives -1 and getOrNull(-1) gives null.
                val checkedIndex = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.checkedRadioButtonId))
                preferencesViewModel.countryResourcesProvider.getCountries().getOrNull(checkedIndex)?.let { countryInfo ->
                    preferencesViewModel.countrySelectionHelper.changeCountry(countryInfo.code)
                }
            }
        }
    }

    /**
     * Initializes the behaviours held in behaviors, the same collection onViewCreated searches for
     * the toolbar behaviour.
     */
    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {}

    private object CountryPreferenceBinder : (View) -> CountryPreferenceFragmentBinding {

        override fun invoke(view: View): CountryPreferenceFragmentBinding {
            // id always holds the id being looked up, so the exception below names the first view
            // that was not found.
            var id = R.id.btn_apply_select_language
            val buttonView = ViewBindings.findChildViewById<View>(view, R.id.btn_apply_select_language)
            if (buttonView != null) {
                val buttonBinding = ButtonPairBinding2.bind(buttonView)
                id = R.id.disclaimer
                val disclaimer = ViewBindings.findChildViewById<TextView>(view, R.id.disclaimer)
                if (disclaimer != null) {
                    id = R.id.radioGroup
                    val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroup)
                    if (radioGroup != null) {
                        return CountryPreferenceFragmentBinding(
                            view as ConstraintLayout,
                            buttonBinding,
                            disclaimer,
                            radioGroup,
                        )
                    }
                }
            }
            // Reached only when a lookup returned null; the message carries that id's full
            // resource name, such as package:id/disclaimer.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object
}
