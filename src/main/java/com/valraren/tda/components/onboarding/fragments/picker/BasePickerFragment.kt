/*
 * Builds an onboarding picker page from a parcelable model stored in the arguments under
 * "uiModelOnBoarding". It adds one radio button per option and preselects and bolds the option
 * matching the view model's current country code, or the first option. When the user checks an
 * option, its position goes through a PublishRelay to the overridable onPickerItemSelected, which
 * records it in the view model. An optional continue button reports its type to the parent through
 * ActionClickCallback. Destroying the view binding clears the parent listener and disposes the
 * relay subscription.
 */
package com.valraren.tda.components.onboarding.fragments.picker

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import app.viewmodels.CountryViewModel
import app.viewmodels.CountryViewModelFactory
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.onboarding.adapters.uimodels.OnBoardingPickerPageUiModel
import com.valraren.tda.databinding.OnBoardingPickerFragmentBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import onboarding.OnboardingActionListener
import java.util.Locale

abstract class BasePickerFragment : BaseFragment(R.layout.on_boarding_picker_fragment) {

    // releases the listener and the selection subscription when the view binding is destroyed
    private val binding: OnBoardingPickerFragmentBinding by viewBinding(
        { OnBoardingPickerFragmentBinding.bind(it) },
        {
            parentListener = null
            // This ends the subscription made in onViewCreated, so a recreated view subscribes
            // afresh.
            selectionDisposable?.dispose()
        }
    )

    private val radioGroup: RadioGroup get() = binding.radioGroup

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, and subclasses write
     * selectionType on it.
     */
    val viewModel: CountryViewModel by lazy {
        ViewModelProvider(
            this,
            CountryViewModelFactory()
        ).get(CountryViewModel::class.java)
    }

    /**
     * Carries the positions of checked radio buttons from the group listener to
     * onPickerItemSelected.
     */
    private val selectionRelay = PublishRelay.create<Int>()
    var selectionDisposable: Disposable? = null

    var parentListener: OnboardingActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentListener = parentFragment as OnboardingActionListener
    }

    override fun onInitialize() {
        // not implemented
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set again here because binding teardown clears it, and a recreated view
        // comes after onAttach.
        parentListener = parentFragment as OnboardingActionListener

        // Without a model, the page keeps the layout defaults, with no options, no subscription
        // and no button setup.
        val model = arguments?.getParcelable<OnBoardingPickerPageUiModel>("uiModelOnBoarding")
            ?: return

        viewModel.selectionType = model.modelType
        binding.pageTitle.setStringOrHide(model.title)
        binding.pageSubtitle.setStringOrHide(model.subtitle)


        // DROP discards positions that the subscriber has not requested, and errors go to the
        // shared error consumer.
        selectionDisposable = selectionRelay.toFlowable(BackpressureStrategy.DROP)
            .subscribe(
                { onPickerItemSelected(it) },
                TdaConsumers.consumeOnError
            )

        model.options.forEach { pair ->
            val radio = LayoutInflater.from(context).inflate(
                R.layout.languagepicker_content_radio_button,
                radioGroup,
                false
            ) as RadioButton

            radio.setText(pair.value)

            // The key is appended to the picker string without a separator.
            radio.contentDescription = stringProvider.getString(R.string.onboarding_picker_action_button) + pair.key.lowercase(Locale.getDefault())

            radioGroup.addView(radio)

            // This is evaluated once per option. When there is no current code, the first entry's
            // key is used: for options {"de", "fr"}, "de" is preselected. The loop never runs on
            // empty options, so next() is never called on an empty map.
            val compareValue = if (viewModel.currentCountryCode().isNullOrEmpty()) {
                model.options.entries.iterator().next().key
            } else {
                viewModel.currentCountryCode()
            }

            if (pair.key == compareValue) {
                (radio as AppCompatRadioButton).isChecked = true
                radio.typeface = Typeface.create(
                    radio.typeface,
                    Typeface.BOLD
                )
                // The radio is already added, so its index is valid. For example, the third option
                // gives position 2.
                viewModel.selectItem(radioGroup.indexOfChild(radio))
            }
        }

        // Registered after preselection so that the initial check never reaches the relay. The
        // checked button's position is passed on, as selectItem takes positions.
        radioGroup.setOnCheckedChangeListener { group, checkId ->
            selectionRelay.accept(group.indexOfChild(group.findViewById(checkId)))
        }

        model.actionButtonUiModel?.let { actionButton ->
            val label = actionButton.actionBtnLabel
            val type = actionButton.actionBtnType
            // An empty label hides the button and attaches no click handler.
            if (label.isNotEmpty()) {
                binding.continueButton.primaryButton.let {
                    it.show()
                    it.setText(label)
                    it.setContentDescriptionRes(R.string.onboarding_picker_action_button)
                    // Clicks are debounced by the delay resource and run ActionClickCallback,
                    // which reads parentListener at click time.
                    it.setDebouncedClickListener(
                        R.integer.delay_1000_millis,
                        ActionClickCallback(this,type)
                    )
                }
            } else {
                binding.continueButton.primaryButton.makeInvisible()
            }
        }
    }

    /**
     * Receives the position of a radio button in the group, not a view id.
     */
    open fun onPickerItemSelected(selectedId: Int) {
        viewModel.selectItem(selectedId)
    }
    override fun onFragmentVisible() {
        // not implemented
    }

    /**
     * The parent listener is not cleared here, because binding teardown does that.
     */
    override fun onDetach() {
        super.onDetach()
    }

    companion object

}
