package com.valraren.tda.components.search.excursion.fragments

import accommodation.form.repository.AccommodationFormPicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.state2.PlacesState
import com.valraren.database.models.accommodation.form.AccommodationDestination
import com.valraren.database.models.accommodation.form.AccommodationType
import com.valraren.tda.R
import com.valraren.tda.components.search.excursion.adapters.ExcursionSearchAdapter
import com.valraren.tda.components.search.excursion.adapters.HolidayPlacesAdapter
import com.valraren.tda.components.search.excursion.adapters.SearchNearbyAdapter
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler

/**
 * Full-screen "where to" dialog of the excursion search: a search field over one list that stacks
 * the nearby row, the holiday destinations and the matching places (ConcatAdapterProvider). A
 * chosen place is stored in the search form and the dialog closes.
 */
class ExcursionSearchFragment2 : BaseDialogFragment() {

    @get:JvmName("viewModelLazy")
    private val viewModel: ExcursionSearchViewModel by lazy {
        ViewModelProvider(this, ExcursionSearchViewModelFactoryProducer())
            .get(ExcursionSearchViewModel::class.java)
    }

    /**
     * One listener serves all three sections: the nearby row asks for the device location, and a
     * place row is saved as the destination.
     */
    private val searchListener = object : ExcursionSearchAdapter.ExcursionSearchListener() {
        override fun onNearbyClicked() {
            viewModel.setLocationEnabled(true)
        }

        override fun onDetailSelected(model: DetailUiModel) {
            // Opened for the hotel search form, the place is that form's destination.
            val save = if (AccommodationFormPicks.isFor(arguments)) AccommodationFormPicks.save {
                it.copy(destination = AccommodationDestination(model.dataId, model.title, model.destinationType?.let { type -> AccommodationType.from(type.ordinal) }))
            } else viewModel.interactor.saveDestination(model)
            viewModel.addDisposable(
                save
                    .doOnComplete { dismiss() }
                    .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
            )
        }
    }

    internal val nearbyAdapter by lazy { SearchNearbyAdapter(searchListener) }
    internal val holidayAdapter by lazy { HolidayPlacesAdapter(searchListener) }
    internal val detailAdapter by lazy { ExcursionSearchAdapter(searchListener) }

    val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    /**
     * These getters look the views up on each call, so they are only valid while the view exists.
     */
    val searchView: SearchView
        get() = requireView().findViewById(R.id.search_view)

    val toolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    val placesList: RecyclerView
        get() = requireView().findViewById(R.id.excursion_search_places_list)

    fun getViewModel(): ExcursionSearchViewModel = viewModel

    override fun setupDialog() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.excursion_search_places_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_cross_white)
        // Any type other than 0 hides the keyboard and closes this dialog.
        toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 1))
        placesList.layoutManager = LayoutManagerProvider(this)()
        placesList.adapter = ConcatAdapterProvider(this)()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText.isNullOrEmpty()) {
                    viewModel.clearSearchQuery()
                } else {
                    viewModel.onSearchQueryChanged(newText)
                }
                return true
            }
        })
        viewModel.places.observe(viewLifecycleOwner) { holidayAdapter.submitList(it) }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PlacesState.Places -> detailAdapter.submitList(state.places)
                is PlacesState.PopularPlaces -> detailAdapter.submitList(state.places)
                PlacesState.EmptyPlaces -> detailAdapter.submitList(emptyList())
                else -> {}
            }
        }
    }

    override fun onBecameVisible() {
    }

    override fun getScreenName(): String = ScreenName.ExcursionSearchPanelWhereTo.value
}
