/*
 * Function object that binds a root view to BaseToolbarFragmentBinding, passed to viewBinding by
 * ComplaintsFragment2.
 */
package com.valraren.tda.components.complaints.fragments

import android.view.View
import com.valraren.tda.landetec.base.fragments.bindview.BaseToolbarFragmentBinding

internal class ToolbarBinder : (View) -> BaseToolbarFragmentBinding {
    override fun invoke(rootView: View): BaseToolbarFragmentBinding {
        return BaseToolbarFragmentBinding.bind(rootView)
    }
}
