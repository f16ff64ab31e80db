package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.gms.maps.MapView

/**
 * map is non-null, so the bound layout must contain a MapView.
 */
class MapBinding(override val root: View, val map: MapView) : ViewBinding {

    companion object
}
