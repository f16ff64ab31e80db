/*
 * Shows the fixed colour list as a vertical list with divider lines. onCreateView inflates the
 * layout, then onViewCreated gets the RecyclerView through the view binding delegate and attaches
 * a linear layout manager, the shared ColourAdapter and the divider decoration. The adapter and
 * the decoration are created lazily on first use, so they need an attached context, and both are
 * kept for the fragment's lifetime across view recreations.
 */
package com.valraren.tda.components.devoptions.styleguide.colours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.viewBinding
import com.valraren.tda.R

class StyleGuideColoursFragment : Fragment() {

    /**
     * Clearing the adapter when the view is destroyed unregisters the old RecyclerView from the
     * adapter, which lives as long as the fragment.
     */
    private val bindingDelegate = viewBinding(ColoursBindingFunction) {
        it.recyclerView.adapter = null
    }
    private val binding by bindingDelegate

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    companion object {

        /**
         * Order here is display order; the blank lines only group entries in the source and add no
         * rows.
         */
        private val colourResIds = listOf(
            R.color.brand_primary,
            R.color.brand_primary_dark,
            R.color.brand_accent,

            R.color.grey_font,
            R.color.dark_font,
            R.color.black_font,
            R.color.white_font,

            R.color.tui_blue,
            R.color.light_blue_dark,
            R.color.tui_blue_25,
            R.color.dark_blue,

            R.color.orange,
            R.color.green,
            R.color.tui_red,

            R.color.tda_grey,
            R.color.tui_grey_50,
            R.color.background_grey,

            R.color.white,
            R.color.tui_grey_25,

            R.color.toolbarTitleColor,
            R.color.white,
            R.color.black,
            R.color.black_15_percent,
            R.color.white_50,
            R.color.grey_33,

            R.color.tda_light_grey,
            R.color.light_grey_background,
            R.color.translucent_white,
            R.color.url_link,
            R.color.tui_dark_blue,
            R.color.status_bar_scrim_translucent_light

        )
    }

    /**
     * Created on first access from onViewCreated; requireContext throws if the fragment is not
     * attached at that point.
     */
    private val adapter by lazy {
        ColourAdapter(requireContext(), colourResIds)
    }
    /**
     * Built once and added again to each new RecyclerView; the !! makes a missing divider drawable
     * fail here.
     */
    private val itemDecoration by lazy {
        val decoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.simple_divider_with_bg
        )!!
        decoration.setDrawable(drawable)
        decoration
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.apply {
            // A fresh layout manager is made every time, since a layout manager cannot be attached
            // to two RecyclerView instances.
            layoutManager = LinearLayoutManager(this@StyleGuideColoursFragment.context)
            adapter = this@StyleGuideColoursFragment.adapter
            addItemDecoration(itemDecoration)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_style_guide_with_list, container, false)
    }
}
