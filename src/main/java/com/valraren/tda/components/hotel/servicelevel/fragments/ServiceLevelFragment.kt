/*
 * Shows a hotel service level screen: a list of service level items under a collapsing avatar
 * toolbar, fed by a saved-state view model. onInitialize registers the toolbar, loading,
 * empty-state and snackbar behaviors. StateObserver later finds these behaviors by exact class, so
 * they must be in place before any state arrives. onViewCreated sets up the list and then attaches
 * two StateObserver instances: kind 0 for screen state and kind 1 for the header and list data.
 * Taps on a next-visit item and back presses both go through the view model's route factory and
 * analytics.
 */
package com.valraren.tda.components.hotel.servicelevel.fragments

import app.ancillary.adapter.ValleZaAdapter
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.CollapsingAvatarToolbar
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.setStatusBarColor2
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import com.valraren.tda.components.hotel.servicelevel.ServiceLevelHolder
import com.valraren.tda.components.hotel.servicelevel.adapter.decoration.ServiceLevelItemDecoration
import com.valraren.tda.components.hotel.servicelevel.mapper.ValleZaMapper
import com.valraren.tda.components.hotel.servicelevel.uimodels.ValleZaNextVisitUiModel
import com.valraren.tda.components.hotel.servicelevel.viewmodels.HotelServiceLevelSavedStateFactory
import com.valraren.tda.components.hotel.servicelevel.viewmodels.HotelServiceLevelViewModel
import com.valraren.tda.components.navigation.navigation.NavigationBackHandler
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import databinding.CollapsingAvatarToolbarBinding
import app.raldevio.ItineraryDateFormatter
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

@StabilityInferred(parameters = 0)
class ServiceLevelFragment : BaseFragment(R.layout.collapsing_avatar_toolbar), NavigationBackHandler {
    /**
     * The first lambda binds the inflated view; the second sets the list's adapter to null, so the
     * RecyclerView stops holding the adapter when the binding is released.
     */
    private val binding by viewBinding(
        { CollapsingAvatarToolbarBinding.bind(it) },
        { it.list.adapter = null },
    )

    /**
     * This must stay lazy: visitListener is declared below it, so building the adapter eagerly
     * here would pass a visitListener that is still null.
     */
    val adapter: ValleZaAdapter by lazy {
        ValleZaAdapter(
            visitListener,
        )
    }

    private val visitListener: BaseViewHolder.Listener = object : BaseViewHolder.Listener() {
        override fun onModelAction(model: BaseViewModel) {
            // Only ValleZaNextVisitUiModel taps are handled; actions from any other model type are
            // ignored.
            when (model) {
                is ValleZaNextVisitUiModel -> {
                    viewModel.routeFactory.openRepVisitingHours()
                    viewModel.analytics.trackMeetTheTeamTap(
                        HotelServiceLevelAnalytics.MeetTheTeamDetailsTap.VISITING_HOURS,
                    )
                }
            }
        }
    }

    /**
     * The factory and all its dependencies are built only on first access of viewModel; owner and
     * arguments let the saved-state factory restore from and seed the view model's saved state.
     */
    val viewModel: HotelServiceLevelViewModel by viewModels {
        HotelServiceLevelSavedStateFactory(
            hotelServiceLevelRepository = ServiceLevelHolder.getPresenter(),
            valleZaMapper = ValleZaMapper(
                stringProvider = ResourceHolder.stringProvider,
                dateUtils = DateServiceLocator.getDateService(),
                scheduleMapper = ItineraryDateFormatter(
                    DateServiceLocator.getDateService(),
                    ResourceHolder.stringProvider,
                ),
            ),
            schedulerProvider = DefaultSchedulerProvider(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            analytics = HotelServiceLevelAnalytics(),
            crashlyticsHandler = CrashReporterProvider.crashReporter,
            owner = this,
            defaultArgs = arguments,
        )
    }

    override fun shouldTrackAnalytics(): Boolean
        = false

    override fun onFragmentVisible() = Unit

    override fun onInitialize() {
        with(behaviors) {
            behaviors.add(CollapsingAvatarToolbar())
            addLoadingBehavior()
            addEmptyState()
            addSnackbarBehavior()
        }
    }

    /**
     * The RETRY analytics event comes from the error page's retry button, so leaving that page
     * with back is tracked as BACK; the method returns false in every case.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.state.value is UiState.ErrorUiState) {
            viewModel.analytics.trackMeetTheTeamRetry(HotelServiceLevelAnalytics.MeetTheTeamDetailsRetry.BACK)
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setStatusBarColor2(R.color.status_bar_scrim_translucent_light)
        binding.list.setupRecyclerView(
            { LinearLayoutManager(requireContext()) },
            { adapter },
        ) { recyclerView, _ -> recyclerView.addItemDecoration(ServiceLevelItemDecoration()) }

        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and are attached again on the next onViewCreated.
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this, 0))
        // Reading lazyUiState.value creates the data source the first time it is read.
        viewModel.lazyUiState.value.observe(
            viewLifecycleOwner,
            StateObserver(this, 1),
        )
    }

    companion object
}
