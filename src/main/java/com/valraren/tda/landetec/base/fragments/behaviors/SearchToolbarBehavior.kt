package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.ui.binding.SearchToolbarBinding
import com.valraren.tda.R
import com.valraren.tda.components.utils.SearchViewUtils

/**
 * A Fragment behavior that controls the binding values of
 * a toolbar with a search view.
 */
class SearchToolbarBehavior(val searchViewUtils: SearchViewUtils) :
    BaseToolbarBehavior<SearchToolbarBinding>() {


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val toolbar: Toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val searchView: SearchView = view.findViewById(R.id.search_view)
        binding = SearchToolbarBinding(
            root = view,
            searchView = searchView,
            toolbar = toolbar
        )
        // The base onViewCreated runs after this binding is assigned, as in ToolbarBehavior3, so it
        // reaches the toolbar.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns null before onViewCreated has run.
     */
    fun getSearchView(): SearchView? = binding?.searchView
}
