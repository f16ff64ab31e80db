/*
 * Holds a card's root, content and divider views; getRoot returns the root given at construction.
 */
package app.viewbinding2

import android.view.View
import androidx.viewbinding.ViewBinding

class CardViewBinding(
    private val rootView: View,
    val contentView: View,
    val dividerView: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object
}
