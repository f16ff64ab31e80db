/*
 * Edits an existing checklist item: saving validates the title and description, puts an edited
 * copy into the view model's live item, queues a background write, sets a form action and logs an
 * analytics event. Toolbar setup shows the overflow and delete menu items and routes the delete
 * item through a CallbackDispatcher bound to this fragment. showDeleteConfirmation builds a
 * cancel/delete dialog whose confirm path queues a background delete, sets a SectionOpenAction for
 * the checklist and logs the deletion. Both background jobs are added to the view model's
 * disposables.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item.operations

import checklist.actions.SectionOpenAction
import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import functions.ActionConsumer
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.cta.CtaAction
import dialog.DialogModel2
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableFromAction
import app.checklist3.ChecklistTask

class EditChecklistItemFragment : AbstractChecklistItemFragment() {

    /**
     * Created once with the fragment and returned by the observer override, so every read of
     * observer yields this same FormActionObserver instance.
     */
    private val stateObserver: Observer<CtaAction?> = FormActionObserver(this)

    override fun onFragmentVisible() {
        // Runs each time the fragment becomes visible, so returning to the screen logs the screen
        // view again.
        viewModel.checklistItemsAnalytics.trackScreen("edit_travel_checklist_item")
    }

    override fun saveItem() {
        val title = titleInput.text.toString()
        val description = descriptionInput.text.toString()
        // Invalid input ends the save with no write, no form action and no analytics event.
        if (viewModel.isInputValid(title, description)) {
            val checklistItemEntity = viewModel.checklistItem.value
            // With no item loaded yet, saving silently does nothing.
            if (checklistItemEntity != null) {
                // The edited copy replaces the item held by the view model, so observers of it see
                // the new values.
                val editedItem = checklistItemEntity.copy(name = title, description = description)
                viewModel.checklistItem.value = editedItem
                // Persists the edited item in the background
                viewModel.disposables.add(
                    Completable.fromAction(DispatchRunnable(viewModel.checklistItemRepository, editedItem, 8))
                        .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
                )
                // Set right after the write is queued, so it does not wait for the write to
                // finish.
                viewModel.formAction.value = viewModel.buildAction()
                val analytics = viewModel.checklistItemsAnalytics
                // Assigned before trackEvent so the event carries the item's id; copy changes only
                // name and description, so the original entity's id equals the edited one.
                analytics.contextData = mapOf(
                    "checklistItemId" to checklistItemEntity.checklistItemId
                )
                analytics.trackEvent(AnalyticsEvents.checklistItemEdit)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner, so this observer stops with the view; super runs first to
        // keep the base class observations.
        viewModel.checklistItem.observe(viewLifecycleOwner, ChecklistItemObserver(this))
    }

    override fun setupToolbar() {
        super.setupToolbar()

        // Matches only a behavior whose exact class is ToolbarBehavior, since subclasses fail the
        // == check; if none matches, the menu setup below is skipped.
        behaviorDelegate.behaviors.firstOrNull { it::class == ToolbarBehavior::class }
            ?.let { it as? ToolbarBehavior }
            ?.apply {
                // Gives the delete menu item its title and a second string, and dispatches its
                // action through a CallbackDispatcher holding this fragment.
                setMenuItemTitle(
                    R.id.delete_checklist_item,
                    stringProvider.getString(R.string.travel_checklist_delete_item),
                    stringProvider.getString(R.string.checklist_item_delete),
                    ActionConsumer<Unit> { CallbackDispatcher(this@EditChecklistItemFragment, 21).accept(it) }
                )
                setMenuItemVisible(R.id.overflow, true)
                setMenuItemVisible(R.id.delete_checklist_item, true)
            }
    }

    override val observer: Observer<CtaAction?>
        get() = stateObserver

    companion object {
        @JvmStatic
        fun showDeleteConfirmation(fragment: EditChecklistItemFragment) {
            val dialogBuilder = fragment.dialogBuilder
            // The listeners follow the label order: the first, on cancel, only dismisses; the
            // second, on delete, performs the deletion.
            dialogBuilder.buildDialog(
                DialogModel2.create(
                    R.string.travel_checklist_confirm_delete_items_message_title,
                    R.string.travel_checklist_confirm_delete_item_message_description,
                    R.string.Action_label_cancel,
                    R.string.Action_label_delete,
                    { _, _ ->
                        dialogBuilder.dismiss()
                    },
                    { _, _ ->
                        val viewModel = fragment.viewModel
                        // Deletes the item in the background
                        viewModel.disposables.add(
                            CompletableFromAction(ChecklistTask(viewModel.checklistItemRepository, viewModel.itemId, 0))
                                .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
                        )
                        // Set right away, not after the delete completes, pointing at the
                        // checklist that held the item.
                        viewModel.formAction.value = SectionOpenAction(viewModel.checklistId)
                        val analytics = viewModel.checklistItemsAnalytics
                        // Tags the deletion event as coming from the edit screen.
                        analytics.contextData = mapOf(
                            "itemDeleteSource" to "editScreen"
                        )
                        analytics.trackEvent(AnalyticsEvents.checklistItemDelete)
                    }
                )
            )
            // The dialog is built first and only then shown.
            dialogBuilder.show()
        }
    }
}
