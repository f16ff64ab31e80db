/*
 * A contract for setting up marker overlays on a ready map and releasing them at teardown.
 */
package app.map.marker

import com.google.android.gms.maps.GoogleMap
import com.valraren.tda.landetec.ui.map.config.MarkerOverlay

interface MarkerOverlayManager {

    fun applyOverlay(map: GoogleMap, overlay: MarkerOverlay)

    /**
     * Cleanup any retained references here.
     */
    fun onDestroy()
}
