/*
 * Fills the shared ExcursionPickerFragment screen with a list of GroupUIModel items, supplying its
 * adapter, its view model and accessibility text. A tap flows from GroupAdapter to
 * GroupSelectionListener, which reads the excursion id through the companion's Bundle.excursionId
 * and asks this view model to fetch excursions for the chosen group. The view model comes from
 * GroupPickerViewModelFactory on first access and is scoped to this fragment.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.components.excursions.fragments.ExcursionPickerFragment
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel2
import com.valraren.tda.components.meltemex.interactor.MeltemexProductPickerInteractor
import com.valraren.tda.components.meltemex.models.GroupUIModel
import com.valraren.tda.components.utils.BundleProperty.StringBundleProperty
import com.valraren.tda.core.di.resources.ResourceHolder
import app.meltemex.adapter.GroupAdapter
import pridevo.data.MeltemexComponent
import app.scheduler.DefaultSchedulerProvider

class GroupPickerFragment : ExcursionPickerFragment<GroupUIModel>() {

    private val groupViewModel by viewModels<ExcursionPickerViewModel2> {
        GroupPickerViewModelFactory(
            MeltemexProductPickerInteractor(
                MeltemexComponent.meltemexRepository(),
                ResourceHolder.stringProvider
            ),
            MeltemexComponent.analytics(),
            DefaultSchedulerProvider()
        )
    }

    /**
     * Lazy, so one listener and one adapter are created and reused; the adapter holds the
     * listener, which holds this fragment.
     */
    private val selectionListener by lazy { GroupSelectionListener(this) }

    private val adapter by lazy { GroupAdapter(selectionListener) }

    override val listAdapter
        get() = adapter

    /**
     * GroupSelectionListener calls this property too, so it and the base class share one view
     * model instance.
     */
    override val viewModel
        get() = groupViewModel

    /**
     * super runs first, so these descriptions are applied after any the base class sets.
     */
    override fun onBeforeStart() {
        super.onBeforeStart()
        toolbar.setContentDescriptionRes(R.string.meltemex_group_picker_toolbar)
        toolbarTitle.setContentDescriptionRes(R.string.meltemex_group_picker_toolbar_title)
        recyclerView.setContentDescriptionRes(R.string.meltemex_group_picker_recycler_view)
        progressBar.setContentDescriptionRes(R.string.meltemex_group_picker_progress_bar)
        emptyStateView.setContentDescriptionRes(R.string.meltemex_group_picker_error_state_view)
        toolbar.setNavigationContentDescription(R.string.meltemex_group_picker_close)
    }

    companion object {
        /**
         * Public so GroupSelectionListener can read it; whoever opens this fragment must store the
         * id under the plain key "excursionId", not the prefixed key the date picker uses.
         */
        val Bundle.excursionId: String by StringBundleProperty("excursionId")
    }
}
