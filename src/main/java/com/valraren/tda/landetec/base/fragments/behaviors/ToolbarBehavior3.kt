package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ui.binding.ToolbarBinding
import com.valraren.tda.R

/**
 * A Fragment behavior that controls the binding values of
 * a basic toolbar.
 */
class ToolbarBehavior3 : ToolbarBehavior() {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val toolbar: Toolbar = view.findViewById<Toolbar?>(R.id.toolbar) ?: return
        binding = ToolbarBinding(view, toolbar)
        // The base onViewCreated runs after the binding is assigned, so it can already see this
        // toolbar.
        super.onViewCreated(view, savedInstanceState)
    }
}
