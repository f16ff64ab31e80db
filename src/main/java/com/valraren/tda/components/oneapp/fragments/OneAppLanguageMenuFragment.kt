/*
 * Shows a dialog that lists languages for the value passed in the arguments, backed by a
 * LanguageViewModel created on first use. When the view is created, it styles the toolbar and
 * wires the recycler with a layout manager, an adapter and a divider. From then on it forwards the
 * view model's state changes to a dispatcher. Tapping a language sets the state to Dismiss and
 * then pushes the chosen locale into the language publisher's relay.
 */
package com.valraren.tda.components.oneapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.activities.DispatchingObserver
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.oneapp.adapters.CountryMenuAdapter
import com.valraren.tda.components.oneapp.uimodels.LanguageUiModel
import com.valraren.tda.components.oneapp.viewmodels.LanguageViewModel
import com.valraren.tda.components.oneapp.viewmodels.LanguageViewModelFactory
import app.viewmodel2.OneAppViewModelFactory
import com.valraren.tda.components.oneapp.fragments.LanguageItemClickListener
import app.locale.dialog.LocaleDialogAction

class OneAppLanguageMenuFragment : BaseDialogFragment() {

    companion object {}

    /**
     * The trailing block detaches the adapter from the recycler list.
     */
    private val binding by viewBinding(LanguageMenuBindingFactory) {
        getRecyclerView().adapter = null
    }

    private val itemClickListener: LanguageItemClickListener =
        object : LanguageItemClickListener() {
            override fun onItemClick(model: BaseViewModel) {
                viewModel.run {
                    // Clicks on models of any other type are ignored.
                    if (model is LanguageUiModel) {
                        state.value = LocaleDialogAction.Dismiss
                        languagePublisher.localeRelay.accept(model.locale)
                    }
                }
            }
        }

    /**
     * Created once on first use and shared with AdapterInitializer, which fills it with the view
     * model's items.
     */
    internal val adapter by lazy { CountryMenuAdapter(itemClickListener) }

    val viewModel: LanguageViewModel by lazy {
        // If the one_app_country_index argument is missing, the first access throws
        // IllegalArgumentException.
        val currentLanguage = requireNotNull(arguments?.getString("one_app_country_index")) {
            "Missing country code"
        }
        val countryRepo = OneAppViewModelFactory.countryLocaleManager
        val analytics = OneAppViewModelFactory.createContextHelper()
        val factory = LanguageViewModelFactory(countryRepo, analytics, currentLanguage)
        // ViewModelProvider scopes the view model to this fragment, so the factory and its
        // arguments only matter when the view model is first created.
        ViewModelProvider(this, factory)[LanguageViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.one_app_language_menu_dialog_fragment, container, false)
    }

    override fun setupDialog() {
        behaviors.setUp()
    }

    override fun onBecameVisible() {
        viewModel.oneAppAnalytics.trackScreen("language_menu")
    }

    fun getRecyclerView(): TuiRecyclerView {
        return binding.baseRecyclerList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a behavior whose class is exactly ToolbarBehavior is taken, subclasses are skipped
        (behaviors.list.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitleWithStyle(
                getStringProvider().getString(R.string.language_list_screen_title),
                R.string.on_app_language_menu_dialog_title
            )
            setNavigationIcon(
                R.drawable.ic_cross_white,
                ClickDispatcher(this@OneAppLanguageMenuFragment, 14),
                getStringProvider().getString(R.string.on_app_language_menu_dialog_back)
            )
        }
        // The layout manager, adapter and decoration are passed as functions rather than as built
        // objects.
        getRecyclerView().setupRecyclerView(
            LinearLayoutManagerFactory(this),
            AdapterInitializer(this),
            RecyclerDecorationInitializer
        )
        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, DispatchingObserver(this, 29))
    }
}
