/*
 * Shows a dialog that lists view models passed in its arguments. When the view is created, it
 * titles the toolbar behavior, wires the close icon to DrataZaClickListener kind 0, and fills a
 * RecyclerView with a DrataZaAdapter built from the bundled array.
 */
package com.valraren.tda.components.devoptions.drataza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.devoptions.drataza.adapter.DrataZaAdapter
import com.valraren.tda.databinding.DrataZaDetailsDialogBinding

class DrataZaDetailsFragment : BaseDialogFragment() {

    companion object {
        /**
         * Argument key under which callers put the Parcelable array that onViewCreated reads.
         */
        internal const val BUNDLE_MODELS = "bundle_models"
    }

    /**
     * The adapter is detached when the view is destroyed, so the RecyclerView does not keep it
     * beyond the view's life.
     */
    private val binding by viewBinding(
        viewBinder = {
            DrataZaDetailsDialogBinding.bind(it)
        },
        onViewDestroyed = {
            it.rv.adapter = null
        }
    )

    override fun setupDialog() {
        behaviors.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First behavior whose exact class is ToolbarBehavior
        (behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitle(stringProvider.getString(com.valraren.tda.R.string.booking_dev_tool_details))
            setNavigationIcon(
                icon = com.valraren.tda.R.drawable.ic_cross_white,
                listener = DrataZaClickListener(owner = this@DrataZaDetailsFragment, kind = 0)
            )
        }

        // A missing key or a failed cast gives null, which is passed on to submitList as a null
        // list.
        val models = (requireArguments().getParcelableArray(BUNDLE_MODELS) as? Array<BaseViewModel>)
        // The listener overrides nothing, so items get the base Listener's behaviour.
        val adapter = DrataZaAdapter(object : BaseViewHolder.Listener() {})
        adapter.submitList(models?.toList())
        binding.rv.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(com.valraren.tda.R.layout.booking_tool_details_dialog, container, false)

    /**
     * Nothing happens when the dialog becomes visible.
     */
    override fun onBecameVisible() = Unit
}
