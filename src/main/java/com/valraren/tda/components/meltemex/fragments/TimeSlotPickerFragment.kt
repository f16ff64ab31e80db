/*
 * Specializes the shared excursion picker fragment for time slots. It sets accessibility
 * descriptions on the inherited views and builds an ExcursionPickerViewModel2 backed by the time
 * slot interactor. It supplies a TimeSlotAdapter whose listener sends each chosen slot back to
 * that view model. The base class reaches the adapter and the view model through the overridden
 * listAdapter and viewModel.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import app.meltemex.adapter.TimeSlotAdapter
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.components.excursions.fragments.ExcursionPickerFragment
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel2
import com.valraren.tda.components.meltemex.interactor.MeltemexTimeSlotInteractor
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel
import com.valraren.tda.components.utils.BundleProperty.StringBundleProperty
import pridevo.data.MeltemexComponent

class TimeSlotPickerFragment : ExcursionPickerFragment<TimeSlotUIModel>() {

    /**
     * super runs before the descriptions are assigned to the inherited toolbar, list, progress and
     * empty state views.
     */
    override fun onBeforeStart() {
        super.onBeforeStart()
        toolbar.setContentDescriptionRes(R.string.meltemex_time_slot_picker_toolbar)
        toolbar.setNavigationContentDescription(R.string.meltemex_time_slot_picker_close)
        toolbarTitle.setContentDescriptionRes(R.string.meltemex_time_slot_picker_toolbar_title)
        recyclerView.setContentDescriptionRes(R.string.meltemex_time_slot_picker_recycler_view)
        progressBar.setContentDescriptionRes(R.string.meltemex_time_slot_picker_progress_bar)
        emptyStateView.setContentDescriptionRes(R.string.meltemex_time_slot_picker_error_state_view)
    }

    /**
     * Built on first access through ExcursionPickerViewModelFactory, with a
     * MeltemexTimeSlotInteractor over the repository from MeltemexComponent.
     */
    private val timeSlotViewModel: ExcursionPickerViewModel2 by viewModels {
        MeltemexComponent.run {
            ExcursionPickerViewModelFactory(MeltemexTimeSlotInteractor(provideMeltemexRepository()), providePelsaVan(), DefaultSchedulerProvider())
        }
    }
    /**
     * Created lazily. The adapter holds this listener and the listener holds the fragment, so all
     * three are built together on first use of adapter2.
     */
    private val timeSlotListener: TimeSlotSelectionListener by lazy {
        TimeSlotSelectionListener(this)
    }
    private val adapter2: TimeSlotAdapter by lazy { TimeSlotAdapter(timeSlotListener) }

    override val listAdapter
        get() = adapter2

    override val viewModel: ExcursionPickerViewModel2
        get() = timeSlotViewModel

    companion object {
        /**
         * An extension on Bundle that reads the "excursionId" entry. It is declared in the
         * companion, so callers bring it into scope with with(TimeSlotPickerFragment), as
         * TimeSlotSelectionListener does.
         */
        val Bundle.excursionId: String? by StringBundleProperty("excursionId")
    }
}
