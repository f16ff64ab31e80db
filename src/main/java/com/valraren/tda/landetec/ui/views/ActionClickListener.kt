/*
 * Click listener that runs a stored action; type 0 skips a null action, and every other type calls
 * it with a non-null assertion.
 */
package com.valraren.tda.landetec.ui.views

import android.view.View

class ActionClickListener(private val action: (() -> Unit)?,private val type:Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0 -> {
                action?.let { it() }
            }
            3 -> action!!()
            1 -> action!!()
            2 -> action!!()
            else -> action!!()
        }
    }
}
