/*
 * Shows the fields search screen as a Compose dialog whose view model is built from the fragment's
 * arguments. The view model, a string resolver and the dialog's dismiss request are passed into
 * FieldsSearchUi.
 */
package com.valraren.tda.components.fields.compose.search.fragment

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.valraren.tda.components.fields.compose.search.ui.FieldsSearchUi
import com.valraren.tda.components.fields.compose.search.viewmodel.FieldsSearchViewModel
import com.valraren.tda.components.fields.compose.search.viewmodel.FieldsSearchViewModelFactory
import com.valraren.tda.landetec.base.fragments.BaseComposeDialog

internal class FieldsSearchFragment : BaseComposeDialog() {
    /**
     * The factory gets this fragment and its arguments, and is first built when the view model is
     * first read; requireArguments throws if the fragment has no arguments.
     */
    private val viewModel: FieldsSearchViewModel by viewModels {
        FieldsSearchViewModelFactory(this, requireArguments())
    }

    /**
     * Resource IDs from the UI are resolved through this fragment's resources.
     */
    override val uiScreen: @Composable (dismissRequest: () -> Unit) -> Unit = { dismissRequest ->
        FieldsSearchUi(viewModel, { resources.getString(it) }) { dismissRequest() }
    }

    internal companion object {
        /**
         * Built from the class's simple name, for example "FieldsSearchFragment_fragment_extras".
         */
        val EXTRAS_KEY: String = "${FieldsSearchFragment::class.java.simpleName}_fragment_extras"
    }
}
