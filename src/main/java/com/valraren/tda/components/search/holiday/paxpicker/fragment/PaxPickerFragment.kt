/*
 * Shows the holiday search passenger picker, setting up the toolbar, done button, tip texts and
 * accessibility labels, and building the presenter. The close icon and the done button both go
 * through PaxPickerClickListener. Action 0 dismisses the fragment, and action 1 resets the
 * presenter's selection and then calls validateAges. The HolidayFormType argument must be in the
 * arguments bundle before createPresenter runs, because the form repository is built from it.
 */
package com.valraren.tda.components.search.holiday.paxpicker.fragment

import com.valraren.tda.R
import com.valraren.tda.landetec.base.basemvp.BaseMvpPresenter
import com.valraren.tda.landetec.base.fragments.ProgressView
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.pax.fragments.AbstractPaxFragment
import com.valraren.tda.components.search.pax.mappers.PaxMappers
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import pax.model.repository.PaxModelRepository
import app.search.paxpicker2.PaxPickerPresenter
import app.pricing.PricingConfig
import app.scheduler.DefaultSchedulerProvider

class PaxPickerFragment: AbstractPaxFragment<PaxPickerPresenter, PaxPickerPresenter.PaxPickerView>(), PaxPickerPresenter.PaxPickerView {

    companion object {
        const val HOLIDAY_FORM_TYPE_KEY = "holiday_form_type"
    }
    override val screenName: String? = ScreenName.ZendeRaPanelPaxPicker.value

    /**
     * Read lazily on first use. If the argument is missing or is not a HolidayFormType,
     * requireNotNull throws IllegalArgumentException with this message.
     */
    private val formType by lazy {
        requireNotNull(arguments?.getSerializable(HOLIDAY_FORM_TYPE_KEY) as? HolidayFormType) {
            "Missing required form type!"
        }
    }

    override fun setupViews() {
        toolbar.setNavigationIcon(R.drawable.ic_cross_white)
        toolbar.setNavigationOnClickListener(PaxPickerClickListener(this, 0))
        binding.appBarLayout.toolbar.titleText
            .text = getStringProvider().getString(R.string.search_panel_passengers_title)
        doneButton.text = getStringProvider().getString(R.string.Action_label_done)
        // Action 1 takes the listener's other branch, which calls resetSelection and then
        // validateAges on fragmentPresenter.
        doneButton.setOnClickListener(PaxPickerClickListener(this, 1))
    }

    override fun applyStrings() {
        // super runs first, so these two tip texts replace anything the base class set for them.
        super.applyStrings()
        binding.paxIncludedContent.paxAdultsTvTip
            .text = getStringProvider().getString(R.string.search_panel_adults_subtitle)
        binding.paxIncludedContent.paxChildrenTvTip
            .text = getStringProvider().getString(R.string.search_panel_children_subtitle)
    }

    override fun onPrepare() {
        super.onPrepare()
        toolbar.setNavigationContentDescription(R.string.toolbar_close_cross_button)
        doneButton.setContentDescriptionRes(R.string.holiday_search_done)
        toolbar.setContentDescriptionRes(R.string.flight_search_screen_title)
    }

    override fun createPresenter(): PaxPickerPresenter {
        // provideSearchRepository is called twice, so paxSource and the PricingConfig formatter
        // are two separate ZendeRaRepository instances, each with its own response repository.
        return PaxPickerPresenter(
            paxRepository = PaxModelRepository(
                bookingsSource = HolidayRepositoryModule.provideHolidayFormViewModel(formType),
                paxSource = HolidayRepositoryModule.provideSearchRepository(),
                holidayRepository = PricingConfig(formatter = HolidayRepositoryModule.provideSearchRepository()),
            ),
            mappers = PaxMappers(),
            schedulerProvider = DefaultSchedulerProvider(),
            analytics = ZendeRaAnalytics(),
            stringProvider = ResourceHolder.getStringProvider(),
        )
    }

    /**
     * The fragment acts as its own view.
     */
    override fun getMvpView(): PaxPickerPresenter.PaxPickerView = this
}
