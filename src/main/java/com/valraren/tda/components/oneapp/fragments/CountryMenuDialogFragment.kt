/*
 * Shows a dialog from which the user picks a country. The list shows an info banner first and then
 * one row for each country from the view model's interactor. Tapping a country either selects it
 * at once or, when CountryChangeChecker reports that an endpoint change is needed, puts a
 * confirmation action into the view model's state. The fragment observes that state and passes
 * each value to handleState, which opens the confirmation dialog or closes the fragment. The view
 * model is created lazily through OneAppViewModelFactory and is shared by the click listener, the
 * list setup, the state observer and analytics.
 */
package com.valraren.tda.components.oneapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.components.oneapp.adapters.CountryMenuAdapter
import com.valraren.tda.components.oneapp.uimodels.CountryUiModel
import com.valraren.tda.components.oneapp.viewmodels.CountryViewModel
import com.valraren.tda.data.network.changeendpoint.CountryChangeChecker
import databinding.OneAppCountryMenuDialogFragmentBinding
import com.valraren.tda.databinding.ToolbarBinding
import app.ui.binding.viewBinding
import dialog.DialogModel2
import app.viewmodel2.OneAppViewModelFactory
import listeners.SimpleViewHolderListener
import app.locale.dialog.LocaleDialogAction

class CountryMenuDialogFragment : BaseDialogFragment() {

    companion object {}

    /**
     * The first lambda checks the list first and then the toolbar. missingId always holds the ID
     * of the lookup in progress, so the exception names the first view that is missing. The second
     * lambda removes the adapter from the list.
     */
    private val binding by viewBinding(
        { view: View ->
            // Resolves the required child views, reporting the first one that is missing
            var missingId = R.id.base_recycler_list
            val baseRecyclerList = ViewBindings.findChildViewById<TuiRecyclerView>(view, R.id.base_recycler_list)
            if (baseRecyclerList != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbar != null) {
                    ToolbarBinding.bind(toolbar)
                    return@viewBinding OneAppCountryMenuDialogFragmentBinding(view as ConstraintLayout, baseRecyclerList)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        },
        {
            recyclerView.adapter = null
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.one_app_country_menu_dialog_fragment, container, false)

    override fun setupDialog() {
        // Calling reset here leaves the dialog with whatever behaviors reset produces, and
        // onViewCreated relies on it to provide a ToolbarBehavior.
        behaviors.reset()
    }

    override fun onBecameVisible() {
        viewModel.analytics.trackScreenView("country_menu")
    }

    private val recyclerView: TuiRecyclerView
        get() = binding.baseRecyclerList

    /**
     * The listener it captures is declared further down, but that is safe because the adapter is
     * first built in onViewCreated, after the constructor has set every property.
     */
    private val adapter: CountryMenuAdapter by lazy {
        CountryMenuAdapter(countryClickListener)
    }

    private val viewModel: CountryViewModel by lazy {
        ViewModelProvider(this, OneAppViewModelFactory.countryViewModelFactory)
                .get(CountryViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            // The behavior is matched by exact class, so a subclass of ToolbarBehavior is not
            // picked up. If there is no match, the title and the close icon are not set.
            setTitleWithStyle(
                getStringProvider().getString(R.string.country_selection_menu_header),
                R.string.on_app_country_menu_dialog_title
            )
            setNavigationIcon(
                icon = R.drawable.ic_cross_white,
                listener = { dismiss() },
                contentDescription = getStringProvider().getString(
                    R.string.on_app_country_menu_dialog_back
                )
            )
        }

        recyclerView.setupRecyclerView(layoutManagerFactory = {
            LinearLayoutManager(context)
        }, adapterFactory = {
            adapter.apply {
                val interactor = viewModel.countryMenuInteractor
                val countries = interactor.getCountries()
                // The banner takes position 0, so the divider decoration's extra space comes right
                // after it, and its lines fall only between countries, from the second country
                // onward.
                submitList(
                    listOf(
                        InfoBannerUiModel(
                            subTitle = getStringProvider().getString(R.string.country_selection_menu_message)
                        ),
                        *countries.map { CountryUiModel(it.code, it.text, it.icon) }.toTypedArray()
                    )
                )
            }
        }, configuration = RecyclerInitializer)

        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    /**
     * Any state other than these two is ignored. For a confirmation, dialogData.first supplies the
     * title and dialogData.second the message. Continue selects the country held in the state and
     * closes the dialog, and Cancel only closes the dialog.
     */
    internal fun handleState(state: LocaleDialogAction) {
        if (state is LocaleDialogAction.ShowCountryConfirmationDialog) {
            val country = state.model
            val title = state.dialogData.first
            val message = state.dialogData.second
            // The builder is stored in a local value so that both button callbacks dismiss the
            // same instance that is shown afterwards.
            val dialogBuilder = this.dialogBuilder
            dialogBuilder.setModel(
                DialogModel2.fromStrings(
                    title,
                    message,
                    getStringProvider().getString(R.string.button_continue),
                    getStringProvider().getString(R.string.core_cancel),
                    { _, _ ->
                        viewModel.selectCountry(country)
                        dialogBuilder.dismiss()
                    },
                    { _, _ -> dialogBuilder.dismiss() }
                )
            )
            dialogBuilder.show()
        } else if (state == LocaleDialogAction.Dismiss) {
            dismiss()
        }
    }

    private val countryClickListener = object : SimpleViewHolderListener() {
        override fun onItemClicked(model: BaseViewModel) {
            val countryViewModel = viewModel
            if (model is CountryUiModel) {
                // Rows that are not countries, such as the banner, do nothing when tapped. A
                // country that needs confirmation is not selected here; the new state value
                // reaches handleState through the observer and the choice is applied there.
                val currentCountryCode = countryViewModel.countryMenuInteractor.getCountryCode()
                // Switching to this country has to be confirmed by the user first
                if (CountryChangeChecker.needsEndpointChange(currentCountryCode, model.code)) {
                    countryViewModel.state.value = LocaleDialogAction.ShowCountryConfirmationDialog(
                        model,
                        countryViewModel.changeCountryTexts.getTorreVio(model.code)
                    )
                } else {
                    countryViewModel.selectCountry(model)
                }
            }
        }
    }
}
