/*
 * Drives a form screen for a checklist item: it reads a checklist id and an item id from the
 * arguments, builds the edit view model, and keeps a title input and a description input in step
 * with it. Form actions from the view model go to the navigation handler, and screen states go to
 * the loading behavior. When an item id is given and no item is loaded yet, the item is fetched
 * from the repository first. Each title edit re-checks validity and enables or disables the
 * toolbar's save entry. onViewCreated must run initViewModel before observeViewModel and
 * setupToolbar, because both read viewModel; subclasses supply saveItem.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item.operations

import com.valraren.tda.landetec.base.state.whenState
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.utils.showKeyboard
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemEditViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.ChecklistCreateUpdateItemFragmentBinding
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import app.cta.CtaAction
import app.viewmodels.factories.ChecklistItemsDetailViewModelFactory
import io.reactivex.Single
import java.util.Locale
import checklist.actions.ChecklistNavHandler
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.analytics.tracking.TravelChecklistTracker
import app.ui.binding.viewBinding

/**
 * The fragment is itself the TextWatcher registered on the title input, so title edits reach
 * updateSaveButton through afterTextChanged.
 */
abstract class AbstractChecklistItemFragment :
    BaseFragment(R.layout.checklist_create_update_item_fragment), TextWatcher {

    val binding by viewBinding(ChecklistCreateUpdateItemFragmentBinding::bind)

    /**
     * Built on first access, so the navigation handler only exists once an action or an override
     * needs it.
     */
    val helper: ChecklistNavHandler by lazy {
        ChecklistNavHandler(
            RouteFactoryModule.createRouteFactory(),
            ContextHolder.getContextProvider(),
            IabRoutingModule.provideIabRoute(),
            LoggerProvider.getLogger()
        )
    }

    /**
     * Null actions are ignored; subclasses may replace this observer, and observeViewModel
     * registers whichever instance is in place.
     */
    open val observer: Observer<CtaAction?> = Observer { if (it != null) helper.handleAction(it) }

    /**
     * Assigned in initViewModel; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChecklistItemEditViewModel

    val descriptionInput: EditText
        get() = binding.etChecklistItemDescription

    val titleInput: EditText
        get() = binding.etChecklistItemName

    /**
     * The toolbar behavior added here is what updateSaveButton and setupToolbar later look up;
     * without it both do nothing.
     */
    final override fun onInitialize() {
        behaviors.initialize()
        behaviors.addToolbarBehavior()
    }

    final override fun onPreStart() {
        binding.tvChecklistItemName.contentDescription =
            stringProvider.getString(R.string.checklist_item_title_lbl)
        titleInput.contentDescription =
            stringProvider.getString(R.string.checklist_item_title_input)
        binding.tvChecklistItemDescription.contentDescription =
            stringProvider.getString(R.string.checklist_item_description_lbl)
        descriptionInput.contentDescription =
            stringProvider.getString(R.string.checklist_item_description_input)
    }

    @SuppressLint("FragmentLiveDataObserve")
    open fun observeViewModel() {
        // Form actions are observed with the fragment itself as lifecycle owner, not the view
        // lifecycle, which is what the lint suppression above covers.
        viewModel.formAction.observe(this, observer)
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            state.whenState(
                onLoading = { isLoading -> setFieldsEnabled(isLoading) },
                onDisplayData = ::handleDisplayDataState
            )
        }
    }

    /**
     * Ends loading and reveals the field group when the state carries data.
     */
    internal fun handleDisplayDataState() {
        setFieldsEnabled(false)
        binding.checklistItemFieldsGroup.show()
    }

    fun updateSaveButton(title: String, description: String) {
        val toolbarBehavior =
            behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        toolbarBehavior?.let {
            val isInputValid = viewModel.isInputValid(title, description)
            it.getToolbar()?.let { toolbar ->
                toolbar.menu.findItem(R.id.save_checklist_item).isEnabled = isInputValid
            }
        }
    }

    /**
     * A missing argument or a missing bundle both fall back to -1, the value meaning "not given".
     */
    open fun initViewModel() {
        val checklistId =
            arguments?.getLong(CHECKLIST_ID, -1L) ?: -1L
        val checklistItemId =
            arguments?.getLong(CHECKLIST_ITEM_ID, -1L) ?: -1L

        // For example, with no arguments both ids are -1 and this throws; a create screen passes
        // only the checklist id, so the item id stays -1.
        if ((checklistId == -1L && checklistItemId == -1L)) {
            throw IllegalArgumentException(
                "Either a checklist id or a checklist item id must be provided in order to proceed"
            )
        }
        // Length limits come from integer resources and are handed to the factory for the view
        // model's validation.
        val minLength = resources.getInteger(
            R.integer.checklist_create_min_length
        )
        val titleMaxLength =
            resources.getInteger(
                R.integer.checklist_create_item_title_max_length
            )
        val descriptionMaxLength =
            resources.getInteger(
                R.integer.checklist_create_item_description_max_length
            )

        val factory = ChecklistItemsDetailViewModelFactory(
            ChecklistModule.checklistRepository(),
            DateServiceLocator.getDateService(),
            checklistId,
            checklistItemId,
            minLength,
            titleMaxLength,
            descriptionMaxLength,
            ResourceHolder.getStringProvider(),
            TravelChecklistTracker(),
            DefaultSchedulerProvider(),
            CrashReporterProvider.getCrashReporter()
        )
        // Scoped to this fragment, so a recreated view in the same fragment instance reuses the
        // same view model.
        viewModel =
            ViewModelProvider(this, factory).get(ChecklistItemEditViewModel::class.java)
    }

    /**
     * Only a behavior whose class is exactly LoadingBehavior is used; the flag goes to setLoading
     * as its first argument, and with no match nothing happens.
     */
    fun setFieldsEnabled(isEnabled: Boolean) {
        behaviors.items.filterIsInstance<LoadingBehavior>()
            .firstOrNull { it::class == LoadingBehavior::class }
            ?.setLoading(isEnabled, false)
    }

    final override fun onPause() {
        super.onPause()
        // Paired with onResume so the watcher is registered once per resumed period instead of
        // stacking on each resume.
        titleInput.removeTextChangedListener(this)
    }

    final override fun onResume() {
        super.onResume()
        titleInput.addTextChangedListener(this)
        titleInput.requestFocus()
        titleInput.showKeyboard()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The inputs are read through the binding, which needs a view, so state is saved only
        // while one exists.
        if (view == null) return
        outState.putString(CHECKLIST_ITEM_TITLE, titleInput.text.toString())
        outState.putString(CHECKLIST_ITEM_DESCRIPTION, descriptionInput.text.toString())
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        observeViewModel()
        setupToolbar()

        Sydalio.setText2(
            binding.tvChecklistItemName,
            stringProvider.getString(R.string.travel_checklist_create_item_title)
        )
        Sydalio.setText2(
            binding.tvChecklistItemDescription,
            stringProvider.getString(R.string.travel_checklist_create_item_description)
        )
        Sydalio.setHint(
            descriptionInput,
            stringProvider.getString(R.string.travel_checklist_create_item_description_placeholder)
        )
        Sydalio.setHint(
            titleInput,
            stringProvider.getString(R.string.travel_checklist_create_item_title_placeholder)
        )
        titleInput.setHorizontallyScrolling(false)
        titleInput.maxLines = 2
        // With no item id (create) or an item already held by the view model, the form shows at
        // once; otherwise a full-screen loading state covers it while the item is read.
        if (viewModel.itemId == -1L || viewModel.checklistItem.value != null) {
            viewModel.screenState.value = UiState.ContentUiState
        } else {
            viewModel.screenState.value = UiState.LoadingUiState(
                LoadingState.FullScreenLoadingState(true)
            )
            val repository = viewModel.checklistItemRepository
            val itemId = viewModel.itemId
            // The read runs in a Single tied to the view model's disposables, so it is disposed
            // with the view model rather than with this view.
            viewModel.addDisposable(
                Single.fromCallable { repository.checklistItemsDao.getItemById(itemId) }
                    .map { repository.mapper.toChecklistItem(it) }
                    .applySingleSchedulers(viewModel.schedulerProvider)
                    .logSingleErrors(viewModel.crashlyticsHandler)
                    .subscribe({ item ->
                        viewModel.checklistItem.value = item
                        viewModel.screenState.value = UiState.ContentUiState
                    }, {
                        // On failure the form is still shown, with checklistItem left unset and
                        // the fields empty.
                        viewModel.screenState.value = UiState.ContentUiState
                    })
            )
        }
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only empty fields take the saved text, so text already put back by the views or by an
        // item observer is not overwritten.
        if (titleInput.text.toString().isEmpty()) {
            val titleText: String? = savedInstanceState?.getString(CHECKLIST_ITEM_TITLE)
            Sydalio.setText2(titleInput, titleText ?: "")
        }
        if (descriptionInput.text.toString().isEmpty()) {
            val descriptionText: String? = savedInstanceState?.getString(CHECKLIST_ITEM_DESCRIPTION)
            Sydalio.setText2(descriptionInput, descriptionText ?: "")
        }
        // Re-checks validity after restore, since restoring text may not have gone through the
        // watcher.
        updateSaveButton(titleInput.text.toString(), descriptionInput.text.toString())
    }

    /**
     * Only title edits are watched; the description is read as it stands, so its edits alone do
     * not refresh the save entry.
     */
    final override fun afterTextChanged(s: Editable?) {
        updateSaveButton(s.toString(), descriptionInput.text.toString())
    }

    final override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    final override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    open fun setupToolbar() {
        val toolbarBehavior =
            behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        toolbarBehavior?.let {
            // The page title is chosen by whether the view model holds an item id: edit if it
            // does, add if not.
            val pageTitle = when (viewModel.hasItemId) {
                true -> viewModel.stringProvider.getString(R.string.travel_checklist_edit_item_page_title)
                false -> viewModel.stringProvider.getString(R.string.travel_checklist_add_new_item_page_title)
            }
            it.setTitle(pageTitle)
            it.inflateMenu(R.menu.checklist_item_page_menu, null)
            // The save entry shows the save label in upper case for the default locale, uses a
            // separate string as its description, and calls saveItem when tapped.
            it.setMenuItemTitle(
                R.id.save_checklist_item,
                stringProvider.getString(R.string.Action_label_save).uppercase(
                    Locale.getDefault()
                ),
                stringProvider.getString(R.string.checklist_item_save)
            ) {
                saveItem()
            }
            // The cross icon hands back navigation to the activity.
            it.setNavigationIcon(R.drawable.ic_cross_white,
                {
                    activity?.onBackPressed()
                },
                stringProvider.getString(R.string.checklist_item_close)
            )
        }
    }

    /**
     * Subclasses decide how the form content is persisted; it is called from the toolbar save
     * entry.
     */
    abstract fun saveItem()

    companion object {
        // Internal so other classes in the module can put the checklist id into this fragment's
        // arguments; the other keys are used only here.
        internal const val CHECKLIST_ID = "CHECKLIST_ID"
        private const val CHECKLIST_ITEM_ID = "CHECKLIST_ITEM_ID"
        private const val CHECKLIST_ITEM_TITLE = "CHECKLIST_ITEM_TITLE"
        private const val CHECKLIST_ITEM_DESCRIPTION = "CHECKLIST_ITEM_DESCRIPTION"
    }
}
