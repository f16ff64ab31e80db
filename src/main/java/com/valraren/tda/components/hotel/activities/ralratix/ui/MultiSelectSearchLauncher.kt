package com.valraren.tda.components.hotel.activities.ralratix.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.fields.compose.search.fragment.FieldsSearchFragment
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.MultiSelectFieldUIModel
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions

/**
 * Launches the FieldsSearchFragment for multi-select fields.
 *
 * @param actions The actions to be used for the search model.
 * @param onFragmentReady A lambda that is called when the fragment is ready to be shown.
 */
internal class MultiSelectSearchLauncher(
    private val actions: RalraTixAddEditChildScreenActions,
    private val onFragmentReady: (DialogFragment) -> Unit
) : Function1<BaseFieldUIModel, Unit> {
    override fun invoke(field: BaseFieldUIModel) {
        // Fields of any other type are ignored: no fragment is built and onFragmentReady is not
        // called.
        if (field is MultiSelectFieldUIModel) {
            val searchModel = actions.getSearchModel(field)
            val fragment = FieldsSearchFragment().apply {
                arguments = Bundle().apply {
                    // The search model is passed in the fragment arguments, so Android restores it
                    // when the fragment is recreated.
                    putParcelable(FieldsSearchFragment.EXTRAS_KEY, searchModel)
                }
            }
            onFragmentReady(fragment)
        }
    }
}
