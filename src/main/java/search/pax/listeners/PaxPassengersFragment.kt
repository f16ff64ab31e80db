/*
 * Passenger picker screen that serves as the view for its own PaxPickerPresenter. setupViews wires
 * the toolbar close icon to a click listener with action 0, which dismisses the screen. It wires
 * the done button to action 1, which has the presenter reset the selection and validate ages.
 * createPresenter chooses the passenger repository from the fragment arguments. It uses the
 * accommodation repository when AccommodationFormPicks.isFor accepts the arguments and the search
 * repository otherwise.
 */
package search.pax.listeners

import accommodation.form.repository.AccommodationFormPicks
import api.AccommodationApiServiceImpl
import app.network.client2.ApiProvider
import com.valraren.tda.components.accommodation.pax.interactors.AccommodationPaxInteractorImpl
import com.valraren.tda.components.accommodation.pax.repository.AccommodationPaxRepository
import app.search.pax2.PaxRepositoryImpl
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.search.pax.fragments.AbstractPaxFragment
import com.valraren.tda.components.search.pax.mappers.PaxMappers
import app.search.paxpicker.PaxPickerPresenter
import app.scheduler.DefaultSchedulerProvider
import app.analytics.flightonly.FlightOnlyTracker
import app.search.di2.SearchModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder

class PaxPassengersFragment : AbstractPaxFragment<PaxPickerPresenter, PaxPickerPresenter.View>(), PaxPickerPresenter.View {
    override fun setupViews() {
        with(binding.appBarLayout.toolbar) {
            Sydalio.setText2(titleText, getStringProvider().getString(R.string.search_panel_passengers_title))
        }
        toolbar.setNavigationIcon(R.drawable.ic_cross_white)
        // The action codes are the ones PaxFragmentClickListener switches on, and 0 closes the
        // screen without touching the presenter.
        toolbar.setNavigationOnClickListener(
            PaxFragmentClickListener(
                this,
                0
            )
        )
        Sydalio.setText2(doneButton, getStringProvider().getString(R.string.Action_label_done))
        // Any nonzero code submits; 1 is the one used here.
        doneButton.setOnClickListener(
            PaxFragmentClickListener(
                this,
                1
            )
        )
    }

    override fun applyStrings() {
        // The parent's strings are applied first, then these tip texts are set on the included pax
        // content.
        super.applyStrings()
        Sydalio.setText2(
            binding.paxIncludedContent.paxAdultsTvTip,
            getStringProvider().getString(R.string.search_panel_flights_adults_subtitle)
        )
        Sydalio.setText2(
            binding.paxIncludedContent.paxChildrenTvTip,
            getStringProvider().getString(R.string.search_panel_flights_children_subtitle)
        )
    }

    override fun createPresenter(): PaxPickerPresenter {
        // Opened for the hotel search form, the guests are that form's.
        val repository = if (AccommodationFormPicks.isFor(arguments)) {
            AccommodationPaxRepository(AccommodationPaxInteractorImpl(AccommodationApiServiceImpl(ApiProvider.api)))
        } else PaxRepositoryImpl(SearchModule.provideSearchRepository())
        // The mappers, scheduler provider and tracker are new instances on each call, while the
        // string provider comes from the shared ResourceHolder.
        return PaxPickerPresenter(
            repository,
            PaxMappers(),
            DefaultSchedulerProvider(),
            FlightOnlyTracker(ContextHolder.contextProvider),
            ResourceHolder.stringProvider
        )
    }

    /**
     * This fragment serves as its own view.
     */
    override fun getMvpView(): PaxPickerPresenter.View {
        return this
    }
}
