/*
 * View click listener that keeps the given fragment as a public property.
 */
package com.valraren.tda.landetec.base.basemvp

import android.view.View
import androidx.fragment.app.Fragment

class FragmentClickListener(val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Clicks are ignored
    }
}
