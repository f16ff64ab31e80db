package com.valraren.tda.components.search.excursion.fragments

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.recentsearch.adapter.RecentSearchesAdapter
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsViewModel
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsViewModelFactory
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.databinding.ExcursionSearchFragmentBinding
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.NoOpListener

/**
 * Excursion tab of the search pager: where-to and when fields, search and clear buttons, the
 * saved-excursions button and the recently viewed excursions. The pager passes an optional promo
 * code under PROMO_CODE. The click actions and ExcursionSearchObserver hold the behaviour; this
 * class wires them to the views.
 */
class ExcursionSearchFragment : BaseFragment(R.layout.excursion_search_fragment) {

    val binding: ExcursionSearchFragmentBinding by viewBinding(ExcursionSearchFragmentBinding::bind)

    /**
     * Built on first access, after the fragment is attached; ViewModelProvider then keeps the same
     * instance for this fragment.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: ExcursionSearchViewModel by lazy {
        ViewModelProvider(this, ExcursionSearchViewModelFactoryProducer())
            .get(ExcursionSearchViewModel::class.java)
    }

    /**
     * The recently viewed excursions shown under the form.
     */
    val recentlyViewedViewModel: RecentlyViewedExcursionsViewModel by lazy {
        ViewModelProvider(this, RecentlyViewedExcursionsViewModelFactory)[RecentlyViewedExcursionsViewModel::class.java]
    }

    /**
     * The promo code handed in by the pager; null when the tab was opened without one.
     */
    val promoCode: MutableLiveData<String?> by lazy {
        MutableLiveData(arguments?.getString(PROMO_CODE))
    }

    /**
     * Shake played on the where-to label when the entered location is rejected.
     */
    val animShake: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
    }

    val recentSearchesAdapter: RecentSearchesAdapter by lazy {
        RecentSearchesAdapter(NoOpListener())
    }

    fun getViewModel(): ExcursionSearchViewModel = viewModel

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
    }

    override fun getScreenName(): String = ScreenName.ExcursionSearchPanel.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recentViewedExcursionsList.layoutManager = CreateLayoutManagerAction(this@ExcursionSearchFragment)()
            recentViewedExcursionsList.adapter = RecentSearchesAdapterGetter(this@ExcursionSearchFragment)()
            whereToLayout.setDebouncedClickListener(R.integer.delay_1000_millis, WhereToClickAction(this@ExcursionSearchFragment))
            // The date picker is opened through its route (excursion_search_date_picker).
            whenLayout.setDebouncedClickListener(R.integer.delay_1000_millis) {
                viewModel.routeFactory.openExcursionSearchDatePicker()
            }
            searchButton.setDebouncedClickListener(R.integer.delay_1000_millis, SearchQueryAction(this@ExcursionSearchFragment, this))
            clearButton.transparentButton.setDebouncedClickListener(R.integer.delay_1000_millis, ClearSearchAction(this@ExcursionSearchFragment))
            actionButton.setDebouncedClickListener(R.integer.delay_1000_millis, SavedExcursionsAction(this@ExcursionSearchFragment))
        }
        // Observers follow the view lifecycle, so they stop when the view is destroyed.
        viewModel.searchItems.observe(viewLifecycleOwner, ExcursionSearchObserver(this, 0))
        viewModel.resultsLiveData.observe(viewLifecycleOwner, ExcursionSearchObserver(this, 1))
        recentlyViewedViewModel.recentlyViewedExcursions.observe(viewLifecycleOwner, ExcursionSearchObserver(this, 2))
        recentlyViewedViewModel.loadRecentlyViewed()
    }

    companion object {
        const val PROMO_CODE = "PROMO_CODE"
    }
}
