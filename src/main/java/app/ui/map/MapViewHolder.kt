/*
 * Binds a map row. The first bind creates and resumes the MapView and requests the map with a
 * ready callback that holds this holder and the model, while later binds only refresh the
 * position.
 */
package app.ui.map

import android.view.View
import app.ui.binding3.MapPairBinding
import com.google.android.gms.maps.MapView
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.map.MultiMapReadyCallback
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.locationandmap.uimodels.MapUiModel

class MapViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * The item view must itself be a MapView, or constructing the holder throws.
     */
    private val binding = MapPairBinding(view as MapView, view)
    private var mapCreated = false

    override fun onBind(
        model: Any,
        listener: BaseViewHolder.Listener,
    ) {
        // Fails with a ClassCastException for any model that is not a MapUiModel.
        model as MapUiModel
        refreshPosition()
        // The map view is only created and started once per holder
        if (!mapCreated) {
            binding.mapView.run {
                onCreate(null)
                onResume()
                // Only the model from the first bind reaches the callback, so later models are not
                // passed to the map.
                getMapAsync(
                    MultiMapReadyCallback(
                        this@MapViewHolder,
                        model,
                        3,
                    ),
                )
            }
            mapCreated = true
        }
    }

    override fun bindPosition(position: Int) {
        // The content description is rebuilt for each position, so recycled holders announce their
        // current index.
        binding.mapView.contentDescription =
            getIndexedString(R.id.google_map_view, position)
    }
}
