/*
 * Holds a root view and the Google Maps MapView it contains.
 */
package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.gms.maps.MapView

class MapBinding(root: View, val map: MapView) : ViewBinding {
    private val rootView: View = root
    override fun getRoot(): View = rootView


    companion object
}
