/*
 * Hosts a single text field for a checklist name and enables the toolbar's save item only while
 * that name passes the view model's length check. onViewCreated builds the view model and then
 * lets the subclass set up its toolbar and observers. A text watcher is attached in onResume and
 * removed in onPause, and each edit calls updateSaveButton. The callback passed to viewBinding
 * copies the typed name into savedStateHandle, and onViewStateRestored puts it back when the field
 * comes back empty.
 */
package com.valraren.tda.components.checklist.fragments.list.operations

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.tracking.BookflowTracker
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import app.viewmodels.factories.ChecklistListViewModelFactory
import checklist.actions.ChecklistNavHandler
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.DefaultToolbarBehavior
import com.valraren.tda.landetec.utils.showKeyboard
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.databinding.CreateChecklistFragmentBinding
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import routing.IabRoutingModule
import routing.RouteFactoryModule

@Suppress("MaxLineLength")
abstract class AbstractChecklistOperationsFragment : BaseFragment(R.layout.create_checklist_fragment),
    TextWatcher {

    /**
     * The callback reads the lateinit operationsViewModel, so it must not run before initViewModel
     * has assigned it, or it throws UninitializedPropertyAccessException.
     */
    val binding: CreateChecklistFragmentBinding by viewBinding(CreateChecklistFragmentBinding::bind) { changeBinding ->
        val checklistName = changeBinding.etChecklistName.text.toString()
        operationsViewModel.savedStateHandle.set(KEY_CHECKLIST_NAME, checklistName)
    }

    lateinit var operationsViewModel: ChecklistViewModel

    protected abstract fun setupToolbar()

    protected abstract fun observeViewModel()

    protected val operationsHandler: ChecklistNavHandler by lazy {
        ChecklistNavHandler(
            RouteFactoryModule.createRouteFactory(),
            ContextHolder.getContextProvider(),
            IabRoutingModule.provideIabRoute(),
            LoggerProvider.getLogger(),
        )
    }

    override fun onFragmentVisible() {
        with(operationsViewModel) {
            checklistAnalytics.trackScreen("create_travel_checklist")
            checklistAnalytics.trackChecklistScreen(
                screenName =  "create_travel_checklist",
                category =    "Bookflow",
                section =      "Travel Checklist"
            )
        }
    }

    final override fun onInitialize() {
        behaviors.initialize()
    }

    /**
     * Subclasses call super first and then add their own setup. checklistId is read here, so a
     * subclass override of it decides which checklist the view model loads. The resource min and
     * max lengths are what isLengthValid later checks against.
     */
    open fun initViewModel() {
        val viewModelFactory = ChecklistListViewModelFactory(
            schedulerProvider = DefaultSchedulerProvider(),
            checklistRepository = ChecklistModule.itemsRepository(),
            bookingProvider = BookingProviderFactory.createBookingProvider(),
            createNameMinLength = resources.getInteger(R.integer.checklist_create_min_length),
            createNameMaxLength = resources.getInteger(R.integer.checklist_create_max_length),
            checklistAnalytics = BookflowTracker(),
            dateServiceProvider = DateServiceLocator.getDateService(),
            checklistId = checklistId,
            savedStateRegistryOwner = this
        )
        operationsViewModel = ViewModelProvider(this, viewModelFactory)[ChecklistViewModel::class.java]
    }

    override fun onPreStart() {
        binding.etChecklistName.contentDescription = stringProvider.getString(R.string.checklist_create_input_field)
    }

    /**
     * This is final so the order stays fixed: the view model must exist before setupToolbar and
     * observeViewModel touch operationsViewModel.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupToolbar()
        observeViewModel()
    }

    /**
     * The field is filled only when it is empty, so text the view system already restored is not
     * overwritten, and a missing key leaves the field blank. updateSaveButton runs here because
     * the watcher is not attached until onResume.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (binding.etChecklistName.text.toString().isEmpty()) {
            operationsViewModel.savedStateHandle.get<String>(KEY_CHECKLIST_NAME)?.let {
                Sydalio.setText2(binding.etChecklistName, it)
            }
        }
        updateSaveButton()
    }

    /**
     * Pairing the listener with removal in onPause means it is registered once per resume, never
     * twice.
     */
    final override fun onResume() {
        super.onResume()
        with(binding.etChecklistName) {
            requestFocus()
            showKeyboard()
            addTextChangedListener(this@AbstractChecklistOperationsFragment)
        }
    }

    final override fun onPause() {
        super.onPause()
        binding.etChecklistName.removeTextChangedListener(this)
    }

    final override fun afterTextChanged(editable: Editable?) {
        updateSaveButton()
    }

    final override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do here
    }

    final override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do here
    }

    /**
     * Only a behavior whose class is exactly DefaultToolbarBehavior matches, not a subclass of it.
     * With no such behavior or no toolbar, the save item's state is left unchanged.
     */
    fun updateSaveButton() {
        val toolbarBehavior = behaviors.items.firstOrNull { it::class == DefaultToolbarBehavior::class } as? DefaultToolbarBehavior
        toolbarBehavior?.let {
            val isEnableToolBarSaveButton = operationsViewModel.isLengthValid(binding.etChecklistName.text.toString())
            it.getToolbar()?.let { toolbar ->
                toolbar.menu.findItem(R.id.save_checklist).isEnabled = isEnableToolBarSaveButton
            }
        }
    }

    /**
     * Defaults to -1 for a new checklist; the edit screen overrides it with the id from its
     * arguments.
     */
    open val checklistId: Long = CHECKLIST_ID_UNDEFINED

    companion object {
        private const val KEY_CHECKLIST_NAME = "checklist_name"
        const val CHECKLIST_ID_UNDEFINED: Long = -1
    }
}
