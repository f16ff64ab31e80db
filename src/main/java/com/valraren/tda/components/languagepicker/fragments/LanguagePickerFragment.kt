/*
 * Shows the language options in a RecyclerView and wires them to a LanguagePickerViewModel, which
 * a factory builds from module singletons and the fragment's arguments. newInstance stores the
 * from-menu flag and the destination URI in the arguments, and both the factory and onViewCreated
 * read them back. The view model's state and item list are observed through
 * LanguagePickerObserver. The adapter's listener stores the selected radio index in the saved
 * state handle. A button click runs a completable on the view model's schedulers.
 */
package com.valraren.tda.components.languagepicker.fragments

import app.languagepicker.LanguagePickerAdapter
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.dispatch6.ViewModelResultHandler
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.fragments.bindview.BaseToolbarFragmentBinding
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.trackCompletableState
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.languagepicker.modules.LanguagePickerModule
import com.valraren.tda.components.languagepicker.viewmodel.LanguagePickerViewModel
import com.valraren.tda.components.languagepicker.viewmodel.LanguagePickerViewModelFactory
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import app.di4.AuthModule
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableCreate
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.shortcut.ShortcutUpdaterFactory
import app.ui.binding.viewBinding
import app.languagepicker.viewholders.LanguagePickerViewHolder

class LanguagePickerFragment : BaseFragment(R.layout.base_toolbar_fragment) {

    /**
     * The factory lambda runs only when viewModel is first accessed, so the arguments must already
     * be set by then. A missing flag falls back to false and a missing URI to null.
     */
    private val viewModel: LanguagePickerViewModel by viewModels {
        val lpInteractor = LanguagePickerModule.interactor.value

        val scheduler = DefaultSchedulerProvider()
        val bookingDataIdentifier = TdaApplication.brazeHelper.brazePushUtils
        val authInteractor = AuthModule.provideBrazeRepository()
        val countryResources = LanguagePickerModule.getLanguageProvider()
        val shortcutUpdater = ShortcutUpdaterFactory.createShortcutUpdater()
        val navigator = RouteFactoryModule.createRouteFactory()
        val configManager = ConfigHolder.localeConfig
        val languagePickerMapper = LanguagePickerModule.languagePickerMapper.value
        val positionToScroll: Uri? = arguments?.getParcelable("destination_uri")
        val fromMenu = arguments?.getBoolean("languagepicker_from_menu") ?: false

        LanguagePickerViewModelFactory(
            lpInteractor,
            scheduler,
            bookingDataIdentifier,
            authInteractor,
            countryResources,
            shortcutUpdater,
            navigator,
            configManager,
            languagePickerMapper,
            positionToScroll,
            fromMenu,
            CrashReporterProvider.getCrashReporter(),
            this
        )
    }

    private val binding: BaseToolbarFragmentBinding by viewBinding(BaseToolbarFragmentBinding::bind)
    /**
     * Lazy because listener is declared further down and is still null while the earlier
     * properties initialise; the adapter is first touched in onViewCreated. It is internal so
     * LanguagePickerObserver can submit lists to it.
     */
    internal val adapter by lazy { LanguagePickerAdapter(listener) }

    override fun onInitialize() {
        behaviors.apply {
            addToolbarBehavior()
            addSnackbarBehavior()
            addNavigationBehavior()
        }
    }

    override fun onFragmentVisible() {
        // Runs each time the fragment becomes visible, so the screen may be tracked more than once
        // per instance.
        viewModel.interactor.mainDao.trackScreen("language_picker")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The match is on the exact class, so a subclass of ToolbarBehavior3 is not found; if
        // nothing matches, all toolbar setup is skipped.
        val toolbarBehavior = behaviors.behaviorList
            .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        toolbarBehavior?.apply {
            // Only when opened from the menu does the toolbar get a title and navigation icon;
            // otherwise, as when launched from LanguagePickerActivity, it is hidden.
            if (arguments?.getBoolean("languagepicker_from_menu") == true) {
                setTitle(stringProvider.getString(R.string.menu_label_languagepicker))
                setNavigationIcon(listener = ClickDispatcher(this@LanguagePickerFragment, 10))
            } else {
                getToolbar()?.hide()
            }
        }

        binding.recyclerView?.setupRecyclerView(
            { LinearLayoutManager(context) },
            { adapter },
            null
        )

        // Type 0 handles UiState and type 1 handles the item list. Both are bound to
        // viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.state.observe(
            viewLifecycleOwner,
            LanguagePickerObserver(this, 0)
        )

        viewModel.uiModels.value.observe(
            viewLifecycleOwner,
            LanguagePickerObserver(this, 1)
        )
    }

    private val listener: LanguagePickerViewHolder.Listener = object : LanguagePickerViewHolder.Listener() {
        override fun onRadioChanged(index: Int) {
            // Only records the index in the saved state handle; no work starts until a button is
            // clicked.
            viewModel.savedStateHandle["RADIO_INDEX"] = index
        }

        override fun onButtonClick(uiModel: PrimaryButtonUiModel) {
            val pickerViewModel = viewModel
            val interactor = pickerViewModel.interactor
            // The work is subscribed on the IO scheduler and observed on the main scheduler.
            // trackCompletableState receives the same state that the type-0 observer renders.
            val completable = CompletableCreate(ActionHandler(interactor, 27))
                .subscribeOn(pickerViewModel.schedulerProvider.ioScheduler())
                .observeOn(pickerViewModel.schedulerProvider.mainScheduler())
                .logCompletableErrors(pickerViewModel.crashlyticsHandler)
                .applyCompletableSchedulers(pickerViewModel.schedulerProvider)
                .trackCompletableState(pickerViewModel.state)
            // In RxJava's CallbackCompletableObserver the first argument is the error consumer and
            // the second the completion action, so ViewModelResultHandler gets errors and
            // CallbackRunner runs on completion.
            val observer = CallbackCompletableObserver(ViewModelResultHandler(pickerViewModel, 7), CallbackRunner(pickerViewModel, 26))
            completable.subscribe(observer)
            // Held in the view model's disposables rather than the fragment's, so the subscription
            // follows the view model's lifetime. Each click adds a new subscription.
            pickerViewModel.disposables.add(observer)
        }
    }

    companion object {
        /**
         * These keys must match the ones read in the factory lambda and onViewCreated;
         * LanguagePickerActivity reads destination_uri from its intent under the same key.
         */
        fun newInstance(fromMenu: Boolean, destinationUri: Uri?): LanguagePickerFragment {
            return LanguagePickerFragment().apply {
                val arguments = Bundle().apply {
                    putBoolean("languagepicker_from_menu", fromMenu)
                    putParcelable("destination_uri", destinationUri)
                }
                setArguments(arguments)
            }
        }
    }
}
