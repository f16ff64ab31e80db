/*
 * Hosts a vertical list of the fixed font-size dimensions below, one row per size, with dividers
 * between rows. The adapter and the divider are created lazily once per fragment and attached to
 * each new view in onViewCreated. An observer on the view lifecycle clears the RecyclerView's
 * adapter on destroy, so the adapter, which lives as long as the fragment, stops holding the old
 * view.
 */
package com.valraren.tda.components.devoptions.styleguide.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.databinding.FragmentStyleGuideWithListBinding

/**
 *
 * Displays a list of [fontSizes]
 */
internal class FontSizeFragment : Fragment() {

    private val binding: FragmentStyleGuideWithListBinding by viewBinding(FragmentStyleGuideWithListBinding::bind)

    private val adapter by lazy { FontSizeAdapter(fontSizes) }

    private val itemDecoration by lazy {
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // The !! throws if the divider drawable cannot be loaded. This runs on first access in
            // onViewCreated, when the fragment is attached.
            setDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.simple_divider_with_bg
                )!!
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_style_guide_with_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.styleGuideRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside run the bare name adapter means the
            // RecyclerView's own property.
            adapter = this@FontSizeFragment.adapter
            addItemDecoration(itemDecoration)
            val recyclerView = this
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) recyclerView.adapter = null
            })
        }
    }

    companion object {
        /**
         * Sizes appear in list order, smallest first. Each id must be a dimension, because the
         * adapter reads it with getDimension.
         */
        private val fontSizes: List<Int> = listOf(
            R.dimen.body_small_12,
            R.dimen.body_small_15,
            R.dimen.body_17,
            R.dimen.title_20,
            R.dimen.title_24,
            R.dimen.title_32,
            R.dimen.mega_40,
        )
    }
}
