/*
 * Shows app drawables in a three-column staggered grid. The adapter builds its id list by
 * reflection over the generated R.drawable class the first time onViewCreated reads it. It drops
 * names that match any listed fragment and is then reused for every later view of this fragment.
 */
package com.valraren.tda.components.devoptions.styleguide.icons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.viewBinding
import com.valraren.tda.R

class StyleGuideIconsFragment : Fragment() {

    private val binding by viewBinding(IconsBindingFunction) {
        recyclerView.adapter = null
    }
    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val adapter: IconAdapter by lazy {
        // declaredFields gives one field per drawable name; getInt(null) reads each static field's
        // resource id.
        val iconResIds = R.drawable::class.java.declaredFields
            .filter { field ->
                val propName = field.name
                // A name is dropped if it contains any of these strings anywhere, not only at the
                // start: "ic_home" stays, while both "abc_ic_star" and "my_tv_player_icon" are
                // dropped.
                listOf(
                    "abc",
                    "appbar_elevation",
                    "common_google",
                    "leak_canary",
                    "no_network_header",
                    "player_on_focused",
                    "player_option",
                    "primary_button_states",
                    "selector_text",
                    "sth_went_wrong_header",
                    "tv_player"
                ).none { fieldParsed -> propName.contains(fieldParsed) }
            }
            .map { field -> field.getInt(null) }
        IconAdapter(iconResIds)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.apply {
            // A staggered grid lets tiles of different heights pack into the columns without
            // aligning rows.
            layoutManager = StaggeredGridLayoutManager(
                3,
                StaggeredGridLayoutManager.VERTICAL
            )
            adapter = this@StyleGuideIconsFragment.adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_style_guide_icons, container, false)
    }
}
