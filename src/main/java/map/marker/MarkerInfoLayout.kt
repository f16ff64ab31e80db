package map.marker

import androidx.annotation.IdRes
import com.valraren.tda.R

abstract class MarkerInfoLayout {

    /**
     * Default title view id; override when a layout uses another.
     */
    @IdRes
    open val titleViewId: Int = R.id.marker_title

    /**
     * Layout resource id, supplied by each subclass.
     */
    abstract val layoutId: Int

    /** Id of the subtitle view inside the layout, or null when the layout has none. */
    open val subtitle: Int?
        get() = null
}
