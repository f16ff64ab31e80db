/*
 * Holds the View whose tree observer the keyboard listener classes use, plus an empty nested
 * class.
 */
package com.valraren.tda.landetec.utils

import android.view.View

class ViewWrapper(val view: View) {
    class ViewWrapperMarker
}
