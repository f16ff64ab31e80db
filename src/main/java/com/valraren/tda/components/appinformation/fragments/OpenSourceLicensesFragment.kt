/*
 * Shows the open-source licences in a RecyclerView fed by OpenSourceLicenceViewModel. The view
 * model's licence list and its screen state are each observed by an OpenSourceObserver, with
 * caseId 0 for the list and 1 for the state. The list observer puts the items into the adapter,
 * and the state observer drives the loading indicator and the empty or error view. initForm is
 * called after the list observer is registered and before the state observer is. setLoading is the
 * public hook the observer uses to reach the loading behavior.
 */
package com.valraren.tda.components.appinformation.fragments

import ui.description.DescriptionAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.components.appinformation.viewmodel.OpenSourceLicenceViewModel
import com.valraren.tda.components.appinformation.viewmodel.OpenSourceLicenceViewModelFactory
import app.ui.binding3.AboutFragmentLicensesBinding
import app.ui.binding.viewBinding

class OpenSourceLicensesFragment :
    BaseFragment(R.layout.about_fragment_licenses) {

    private val viewModel: OpenSourceLicenceViewModel by viewModels(factoryProducer = ::OpenSourceLicenceViewModelFactory)

    /**
     * Created once per fragment instance, so the same adapter is reused if the view is rebuilt.
     * OpenSourceObserver submits lists into it.
     */
    val adapter by lazy { DescriptionAdapter() }

    /**
     * The lambda passed to viewBinding sets the RecyclerView's adapter to null. Because the
     * adapter can outlive a view, this drops the view's link to it.
     */
    val openSourceBinding: AboutFragmentLicensesBinding by viewBinding(AboutFragmentLicensesBinding::bind) {
        openSourceBinding.librariesRecyclerview.adapter = null
    }

    override fun onInitialize() {
        behaviors.addToolbarBehavior()
        behaviors.addSnackbarBehavior()
        behaviors.addHeaderBehavior()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val title = stringProvider.getString(R.string.app_info_open_source)
        // Only a behavior of exactly this class is used, subclasses are skipped
        (behaviors.items.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)?.apply {
            getToolbar()?.apply {
                // The fallback title is used only when getString returns null for the licences
                // title.
                val toolbarTitle = title ?: stringProvider.getString(R.string.transfer_info_details_title)
                this.title = toolbarTitle
                // The title is set on the Toolbar itself and also passed to Sydalio.
                Sydalio.setActionBarTitle(this, toolbarTitle)
            }
            setNavigationIcon(listener = {
                findNavController().navigateUp()
            })
        }

        // adapterFactory returns the lazily created adapter, so the list and the observer share
        // the same instance.
        openSourceBinding.librariesRecyclerview.setupRecyclerView(
            layoutManagerFactory = {
                LinearLayoutManager(requireContext())
            },
            adapterFactory = { adapter },
            configuration = { recyclerView, _ ->
                recyclerView.itemAnimator = DefaultItemAnimator()
            }
        )
        viewModel.licencesLiveData.observe(
            viewLifecycleOwner,
            OpenSourceObserver(this, 0)
        )

        // The state observer is registered after this call. Because LiveData gives a new observer
        // the latest value once it is active, any state set by initForm still reaches it.
        viewModel.initForm()

        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            OpenSourceObserver(this, 1)
        )
    }

    /**
     * No work is done when the screen becomes visible.
     */
    override fun onFragmentVisible() = Unit

    /**
     * Does nothing unless a behavior of exactly the LoadingBehavior class is present. The second
     * argument is always false.
     */
    fun setLoading(loading: Boolean) {
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)?.setLoading(loading, false)
    }
}
