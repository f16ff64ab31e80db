/*
 * Shows the price breakdown list in a bottom sheet dialog, using the view model owned by the
 * parent fragment instead of one of its own. The style is set in onCreate, the layout is inflated
 * in onCreateView, and onViewCreated binds the list and starts observing. Each emission of
 * prideVoLiveData replaces the adapter's list with the state's priceBreakdown content. Because the
 * view model owner is requireParentFragment, the sheet must be shown as a child of a fragment, or
 * that call throws.
 */
package com.valraren.tda.components.pridevo.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.adapters.PriceBreakdownAdapter
import com.valraren.tda.components.pridevo.viewmodels.PrideVoViewModel
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.databinding.PrideVoPriceBreakdownBinding

/**
 * Shows the price breakdown bottom sheet
 */
class PriceBreakdownBottomSheet : BottomSheetDialogFragment() {

    // Shares the view model of the parent fragment.
    private val viewModel by viewModels<PrideVoViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Held by the fragment instance, so a recreated view gets the same adapter back through the
     * setupRecyclerView adapter lambda.
     */
    internal val priceBreakdownAdapter = PriceBreakdownAdapter(PriceBreakdownViewHolderCallback())

    /**
     * Declares no overrides of its own.
     */
    class PriceBreakdownViewHolderCallback : BaseViewHolder.Listener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the dialog style has to be in place before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, R.style.TuiBottomSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener(BottomSheetShowListener.INSTANCE)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PrideVoPriceBreakdownBinding.bind(view)
        binding.priceBreakdownRv.setupRecyclerView({ LinearLayoutManager(context) }, { priceBreakdownAdapter }, null)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view does not stack a second observer.
        viewModel.prideVoLiveData.observe(viewLifecycleOwner, Observer { state ->
            priceBreakdownAdapter.submitList(state.priceBreakdown.content)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.pride_vo_price_breakdown, container, false)

}
