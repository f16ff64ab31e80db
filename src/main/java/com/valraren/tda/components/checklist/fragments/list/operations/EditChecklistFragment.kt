/*
 * Implements the edit screen for an existing checklist whose id comes from the fragment arguments.
 * The observed checklist fills the name field and records isDefault, which is kept across saved
 * state. Saving renames the checklist in the background and posts SectionOpenAction, which this
 * fragment's own uiState observer handles by hiding the keyboard and closing. Deleting first asks
 * for confirmation, then removes the checklist and posts ChecklistBackAction for the navigation
 * handler.
 */
package com.valraren.tda.components.checklist.fragments.list.operations

import android.os.Bundle
import checklist.actions.ChecklistBackAction
import checklist.actions.SectionOpenAction
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.DefaultToolbarBehavior
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import dialog.DialogModel2
import io.reactivex.Completable
import java.util.Locale

class EditChecklistFragment : AbstractChecklistOperationsFragment() {

    var checklistDefault = false

    override fun onPreStart() {
        super.onPreStart()
        binding.etChecklistName.contentDescription = stringProvider.getString(R.string.checklist_create_input_field)
    }

    /**
     * This does not call super, so only the edit screen name is tracked, not the create one.
     */
    override fun onFragmentVisible() {
        operationsViewModel.checklistAnalytics.trackScreen("edit_travel_checklist")
        operationsViewModel.checklistAnalytics.trackChecklistScreen(
            screenName =  "edit_travel_checklist",
            category =    "Bookflow",
            section =      "Travel Checklist"
        )
    }

    /**
     * The arguments are read on every access, and the base initViewModel reads them during view
     * creation. Null arguments throw IllegalArgumentException there, and a missing key yields 0
     * from getLong.
     */
    override val checklistId: Long
        get() = requireNotNull(arguments) { "checklistId must not be null" }.getLong(ID)

    override fun observeViewModel() {
        // Each emission replaces the field text with the stored name. updateSaveButton is called
        // explicitly because the watcher may not be attached yet.
        operationsViewModel.checklist.observe(viewLifecycleOwner) {
            it?.let {
                checklistDefault = it.isDefault
                Sydalio.setText2(binding.etChecklistName, it.name)
                updateSaveButton()
            }
        }

        operationsViewModel.uiState.observe(viewLifecycleOwner) {
            it?.let { action ->
                when (action) {
                    // The action is compared with ==, so any action equal to a fresh
                    // SectionOpenAction is handled here and never reaches the navigation handler.
                    SectionOpenAction() -> {
                        hideKeyboard()
                        closeNavigationDrawer()
                    }

                    else -> operationsHandler.handleAction(action)
                }
            }
        }
    }

    override fun setupToolbar() {
        val toolbarBehavior = behaviors.items.firstOrNull { it::class == DefaultToolbarBehavior::class } as? DefaultToolbarBehavior
        toolbarBehavior?.let {
            it.setTitle(stringProvider.getString(R.string.travel_checklist_edit_checklist_page_title))
            it.inflateMenu(R.menu.checklist_edit_page, null)

            val saveMenuTitle = stringProvider.getString(R.string.Action_label_save).uppercase(Locale.getDefault())
            it.setMenuItemTitle(
                id = R.id.save_checklist,
                title = saveMenuTitle,
                contentDescription = "",
                consumer = {
                    val checklistName = binding.etChecklistName.text.toString()
                    val viewModel = operationsViewModel
                    val id = checklistId
                    if (viewModel.isLengthValid(checklistName)) {
                        // The rename runs through the view model's scheduler, and its disposable
                        // is kept in the view model's disposables. When the length is invalid,
                        // nothing is saved and only the keyboard is hidden.
                        viewModel.disposables.add(
                            Completable.fromCallable { viewModel.repository.renameChecklist(id, checklistName) }
                                .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
                        )
                        // contextData must be set before trackEvent so the event carries this
                        // checklist's id.
                        viewModel.checklistAnalytics.contextData = mapOf("checklistId" to id)
                        viewModel.checklistAnalytics.trackEvent(AnalyticsEvents.checklistChange)
                        // Posting this loops back into the uiState observer above, which hides the
                        // keyboard and closes the screen.
                        viewModel.uiState.value = SectionOpenAction()
                    }
                    hideKeyboard()
                }
            )

            // In the dialog, the positive button carries the Cancel label and just dismisses. The
            // Delete label sits on the negative button, which deletes in the background, tracks
            // the event with an editScreen source, and posts ChecklistBackAction to the navigation
            // handler.
            it.setMenuItemTitle(
                id = R.id.delete_checklist,
                title = stringProvider.getString(R.string.travel_checklist_delete_checklist),
                consumer = {
                    val dialogBuilder = this@EditChecklistFragment.dialogBuilder
                    dialogBuilder.buildDialog(
                        DialogModel2.withClickListeners(
                            titleId = R.string.travel_checklist_confirm_delete_message_title,
                            messageId = R.string.travel_checklist_confirm_delete_message_description,
                            positiveButtonTextId = R.string.Action_label_cancel,
                            negativeButtonTextId = R.string.Action_label_delete,
                            positiveDefaultMethod = { _, _ -> dialogBuilder.dismiss() },
                            negativeDefaultMethod = { _, _ ->
                                hideKeyboard()
                                val viewModel = operationsViewModel
                                val id = checklistId
                                viewModel.disposables.add(
                                    Completable.fromAction { viewModel.repository.deleteChecklist(id) }
                                        .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
                                )
                                viewModel.checklistAnalytics.contextData = mapOf("checklistDeleteSource" to "editScreen")
                                viewModel.checklistAnalytics.trackEvent(AnalyticsEvents.checklistDelete)
                                viewModel.uiState.value = ChecklistBackAction
                            }
                        )
                    )
                    dialogBuilder.show()
                }
            )

            it.setNavigationIcon(
                icon = R.drawable.ic_cross_white,
                listener = { closeNavigationDrawer() },
                contentDescription = stringProvider.getString(R.string.checklist_create_input_close)
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without a bundle the current value is kept. A bundle lacking the key yields false, and a
        // later checklist emission can overwrite either.
        checklistDefault = savedInstanceState?.getBoolean(CHECKLIST_DEFAULT) ?: checklistDefault
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(CHECKLIST_DEFAULT, checklistDefault)
    }

    companion object {
        /**
         * The argument key the caller must use to pass the checklist id.
         */
        private const val ID = "CHECKLIST_ID"
        private const val CHECKLIST_DEFAULT = "CHECKLIST_DEFAULT"
    }
}
