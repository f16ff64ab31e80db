/*
 * Wraps a root view and a nested JalbeLiaRoomBinding as one ViewBinding whose root is rootView.
 */
package almevex

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding3.JalbeLiaRoomBinding

class AlmeVexBinding(
    val rootView: View,
    val content: JalbeLiaRoomBinding
) : ViewBinding {

    override fun getRoot() = rootView

    companion object
}
