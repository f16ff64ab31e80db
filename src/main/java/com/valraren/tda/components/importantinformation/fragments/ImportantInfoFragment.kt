/*
 * Shows the important-information screen in a collapsing-toolbar layout. A lazily built
 * ImportantDetailsViewModel supplies a UI state stream and a details stream, and
 * ImportantInfoObserver instances, told apart by an integer tag, turn them into error, loading,
 * content, header and list updates on this fragment. The list uses an ImportantInfoAdapter whose
 * header buttons report to actionListener, which routes each tap to the in-app browser, e-mail or
 * phone dialer through helpers on the view model. The details observer submits only to an adapter
 * already attached by setupViews, so without it the list stays empty.
 */
package com.valraren.tda.components.importantinformation.fragments

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.landetec.extensions.setupRecyclerView

import app.analytics10.AnalyticsTracker
import app.auth.interactor.AuthInteractor
import app.importantinfo.adapter.ImportantInfoAdapter
import app.importantinfo.ui.ImportantInfoHeaderViewHolder
import app.mapping.MapperDependencies
import app.provider2.RepositoryProvider
import app.scheduler.DefaultSchedulerProvider
import appcontext.ActivityContextTracker
import routing.IabRoutingModule
import routing.RouteFactoryModule

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseCollapsingFragment
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.importantinformation.presenters.ImportantDetailsViewModel
import com.valraren.tda.components.importantinformation.presenters.ImportantDetailsViewModelFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

class ImportantInfoFragment : BaseCollapsingFragment(R.layout.base_collapsible_toolbar_fragment) {

    /**
     * Built on first access by the viewModels delegate, which wires every dependency by hand;
     * requireArguments throws IllegalStateException if the fragment was created without arguments.
     */
    val viewModel: ImportantDetailsViewModel by viewModels {
        ImportantDetailsViewModelFactory(
            AuthInteractor(
                RepositoryProvider.createRepository(),
                MapperDependencies(
                    ResourceHolder.getStringProvider(),
                    HtmlTextFormatterFactory.create(),
                    ImageDtoMapper
                ),
                BookingProviderFactory.createBookingProvider()
            ),
            DefaultSchedulerProvider(),
            RouteFactoryModule.createRouteFactory(),
            IabRoutingModule.provideIabRoute(),
            AnalyticsTracker((ContextHolder.getContextProvider() as ActivityContextTracker).getContext()),
            IntentsFactory.createExternalIntents(),
            CrashReporterProvider.crashReporter,
            this,
            requireArguments()
        )
    }

    override fun setupViews() {
        // Does nothing when the layout has no recycler view, in which case later list submissions
        // are dropped by the observer's safe cast.
        recyclerView?.let { recyclerView ->
            val layoutManager = LinearLayoutManager(requireContext())
            recyclerView.setupRecyclerView(
                layoutManagerFactory = { layoutManager },
                adapterFactory = { ImportantInfoAdapter(actionListener) },
                configuration = null
            )
        }
    }
    override fun loadData() {
        with(viewModel) {
            // Tag 0 makes the observer read values as UiState and tag 1 as
            // ImportantDetailsMappedData; both observers are bound to viewLifecycleOwner, so they
            // stop with the view.
            stateLiveData.observe(
                viewLifecycleOwner,
                ImportantInfoObserver(this@ImportantInfoFragment, 0)
            )
            // Reading value forces the lazy details stream to be created at this point.
            reservationLazy.value.observe(
                viewLifecycleOwner,
                ImportantInfoObserver(this@ImportantInfoFragment, 1)
            )
        }
    }
    override fun onFragmentVisible() {
    }

    val actionListener = object : ImportantInfoHeaderViewHolder.ImportantInfoListener() {
        override fun onTertiaryButtonClick(viewModel: TertiaryButtonViewModel?) {
            val detailsViewModel = this@ImportantInfoFragment.viewModel
            // A missing button model is ignored, and button types other than 0, 1 and 2 fall
            // through the when below and do nothing.
            if (viewModel == null) return
            // button types: 0 in-app browser, 1 e-mail, 2 phone
            when (viewModel.slideButtonType) {
                0 -> detailsViewModel.routeFactory.openInAppBrowserWithId(
                    detailsViewModel.iabBuilder.buildIab(url = viewModel.target, title = viewModel.title),
                    null
                )

                // Only the recipient is filled in; the subject and body are passed empty.
                1 -> detailsViewModel.sharingUtils.sendEmail(
                    viewModel.target,
                    "",
                    ""
                )

                2 -> detailsViewModel.sharingUtils.dialPhone(viewModel.target)
            }
        }
    }

    companion object
}
