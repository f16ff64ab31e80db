/*
 * Implements the create screen on top of the shared name-entry fragment. Every non-null uiState
 * action goes straight to the navigation handler. The toolbar's save item creates a checklist from
 * the field's current text. After the base view model is built, initViewModel also obtains a
 * ReviewViewModel.
 */
package com.valraren.tda.components.checklist.fragments.list.operations

import androidx.lifecycle.ViewModelProvider
import appcontext.LocaleProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.DefaultToolbarBehavior
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import app.review.ReviewViewModelFactory

class CreateChecklistFragment : AbstractChecklistOperationsFragment() {

    lateinit var reviewViewModel: ReviewViewModel

    override fun onPreStart() {
        super.onPreStart()
        binding.etChecklistName.contentDescription = stringProvider.getString(R.string.checklist_create_input_field)
    }

    override fun observeViewModel() {
        operationsViewModel.uiState.observe(viewLifecycleOwner) { action ->
            action?.let { operationsHandler.handleAction(it) }
        }
    }

    override fun setupToolbar() {
        val toolbarBehavior = behaviors.items.firstOrNull { it::class == DefaultToolbarBehavior::class } as? DefaultToolbarBehavior
        toolbarBehavior?.let {
            it.setTitle(stringProvider.getString(R.string.travel_checklist_creat_new_checklist_page_title))
            it.inflateMenu(R.menu.checklist_create_page_menu, null)

            // The save label has its first letter uppercased using the current locale, while the
            // edit screen uppercases the whole label.
            val saveMenuTitle = stringProvider.getString(R.string.Action_label_save).capitalize(LocaleProvider().currentLocale())
            it.setMenuItemTitle(
                id = R.id.save_checklist,
                title = saveMenuTitle,
                contentDescription = ""
            ) {
                // The name is read when the item is clicked, not when the menu is built.
                val checklistName = binding.etChecklistName.text.toString()
                operationsViewModel.createChecklist(checklistName)
                hideKeyboard()
            }

            it.setNavigationIcon(
                icon = R.drawable.ic_cross_white,
                listener = { closeNavigationDrawer() },
                contentDescription = stringProvider.getString(R.string.checklist_create_input_close)
            )
        }
    }

    override fun initViewModel() {
        super.initViewModel()

        val viewModelFactory = ReviewViewModelFactory.getInstance()
        // This is scoped to the activity, so it is the same instance other fragments in that
        // activity get, and the fragment must be attached.
        reviewViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ReviewViewModel::class.java]
    }

    companion object
}
