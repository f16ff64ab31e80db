/*
 * Groups a card's root ConstraintLayout with its inner content layout and its title and subtitle
 * text views. getRoot returns the ConstraintLayout type rather than a plain View.
 */
package app.ui.binding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class CardBinding(
    root: ConstraintLayout,
    val content: ConstraintLayout,
    val titleText: AppCompatTextView,
    val subtitleText: AppCompatTextView
) : ViewBinding {
    private val rootView: ConstraintLayout = root
    override fun getRoot(): ConstraintLayout = rootView

    companion object
}
