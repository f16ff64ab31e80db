/*
 * Creates a new item in an existing checklist. Saving validates both inputs and builds an
 * uncompleted item dated now. The item is inserted through the repository's DAO, and on success
 * the checklist sync is rescheduled and a back action is posted. A review request also runs on
 * each save tap. The create screen hides the toolbar's overflow entry and reports its own
 * analytics screens.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item.operations

import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.components.review.viewmodel.ReviewViewModel.Companion.triggerReviewRequest
import com.valraren.tda.data.models.checklist.ChecklistItem
import checklist.actions.ChecklistBackAction
import app.review.ReviewViewModelFactory

internal class CreateChecklistItemFragment : AbstractChecklistItemFragment() {

    /**
     * Scoped to the activity, so the review state is shared with other screens of the same
     * activity.
     */
    private lateinit var nativeReviewViewModel: ReviewViewModel

    override fun onFragmentVisible() {
        viewModel.checklistItemsAnalytics.trackScreen("create_travel_checklist_item")
        viewModel.checklistItemsAnalytics.trackChecklistScreen(
            "create_travel_checklist",
            "Bookflow",
            "Travel Checklist"
        )
    }

    /**
     * The base call must come first, since it builds the checklist view model that this screen
     * also needs.
     */
    override fun initViewModel() {
        super.initViewModel()
        val factory = ReviewViewModelFactory.getInstance()
        nativeReviewViewModel =
            ViewModelProvider(requireActivity(), factory).get(ReviewViewModel::class.java)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val toolbarBehavior =
            behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // Runs after the base setup, so it acts on the menu the base class has just inflated.
        toolbarBehavior?.setMenuItemVisible(R.id.overflow, false)
    }

    override fun saveItem() {
        val title = titleInput.text.toString()
        val description = descriptionInput.text.toString()
        // Invalid input writes nothing, and no feedback is given beyond the already disabled save
        // entry.
        if (viewModel.isInputValid(title, description)) {
            val newItem = ChecklistItem(
                checklistId = viewModel.checklistId,
                name = title,
                description = description,
                creationDate = viewModel.dateHelper.getCurrentDate(),
                isCompleted = false
            )

            val repository = viewModel.checklistItemRepository
            val entity = repository.mapper.toEntity(newItem)
            // The insert is held in the view model's disposables, so it is disposed with the view
            // model.
            viewModel.disposables.add(
                repository.checklistItemsDao.insert(entity)
                    .applySingleSchedulers(viewModel.schedulerProvider)
                    .logSingleErrors(viewModel.crashlyticsHandler)
                    .subscribe { _ ->
                        // The booking's packing reminders follow its items: set again with the new one.
                        ChecklistModule.checklistSync.reschedule()
                        // The back action travels through formAction to the observer, which hands
                        // it to the navigation handler; postValue delivers it on the main thread
                        // whichever thread runs the subscriber.
                        viewModel.formAction.postValue(ChecklistBackAction)
                    }
            )
        }
        // Runs on each save tap, whether or not the input was valid and before the insert
        // finishes.
        nativeReviewViewModel.triggerReviewRequest()
    }

    companion object
}
