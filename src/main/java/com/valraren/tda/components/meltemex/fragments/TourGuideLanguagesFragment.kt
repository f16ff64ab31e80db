/*
 * Adapts the shared excursion picker screen to list tour-guide languages. The view model is
 * created lazily and scoped to the fragment, and it loads data through the Meltemex
 * language-picker interactor. The adapter renders the languages and sends taps to a listener,
 * which calls back into this same view model with the excursion id read from the arguments. On
 * start, the picker's views get screen-specific accessibility descriptions.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.components.excursions.adapters.GuideLanguageAdapter
import com.valraren.tda.components.excursions.fragments.ExcursionPickerFragment
import com.valraren.tda.components.excursions.models.GuideLanguageUIModel
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel2
import com.valraren.tda.components.meltemex.interactor.MeltemexLanguagePickerInteractor
import com.valraren.tda.components.utils.BundleProperty
import pridevo.data.MeltemexComponent
import app.scheduler.DefaultSchedulerProvider

internal class TourGuideLanguagesFragment : ExcursionPickerFragment<GuideLanguageUIModel>() {

    /**
     * The view model is scoped to this fragment and built with the Meltemex language-picker
     * interactor, so the shared picker loads tour-guide languages.
     */
    override val viewModel: ExcursionPickerViewModel2 by viewModels {
        ExcursionDetailsViewModelFactory(
            interactor = MeltemexLanguagePickerInteractor(MeltemexComponent.provideMeltemexRepository()),
            helper = MeltemexComponent.providePelsaVan(),
            provider = DefaultSchedulerProvider()
        )
    }

    /**
     * Both are lazy, so the listener (which keeps a reference to this fragment) and the adapter
     * are each created once, on first use.
     */
    private val languageListener by lazy { FragmentLanguageClickListener(this) }
    private val adapter by lazy { GuideLanguageAdapter(languageListener) }

    /**
     * Returns the same lazily built adapter on every access, so the base picker always works with
     * one adapter instance per fragment.
     */
    override val listAdapter: ListAdapter<BaseViewModel, RecyclerView.ViewHolder>
        get() = adapter

    /**
     * The base setup runs first; the toolbar, title, list, progress bar and empty-state view used
     * below come from the base class.
     */
    override fun onBeforeStart() {
        super.onBeforeStart()
        with(toolbar) {
            setContentDescriptionRes(R.string.meltemex_tour_guide_languages_toolbar)
            setNavigationContentDescription(R.string.meltemex_tour_guide_languages_close)
        }
        toolbarTitle.setContentDescriptionRes(R.string.meltemex_tour_guide_languages_toolbar_title)
        recyclerView.setContentDescriptionRes(R.string.meltemex_tour_guide_languages_recycler_view)
        progressBar.setContentDescriptionRes(R.string.meltemex_tour_guide_languages_progress_bar)
        emptyStateView.setContentDescriptionRes(R.string.meltemex_tour_guide_languages_error_state_view)
    }

    companion object {
        /**
         * Typed String?, so readers must handle an absent id, as the click listener does with
         * orEmpty().
         */
        val Bundle.excursionId: String? by BundleProperty.StringBundleProperty("excursionId")
    }
}
