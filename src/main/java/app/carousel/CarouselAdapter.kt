/*
 * Shows carousel images in a RecyclerView, inflating either the fullscreen or the in-page item
 * layout. Before binding or counting items, it filters the submitted list by the device's current
 * orientation. CarouselDiffCallback decides which list updates count as changes. Every holder gets
 * the same image listener, and every bind gets the same item listener.
 */
package app.carousel

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.callbacks.ConfirmationListener
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.carousel.adapter.viewholders.CarouselImageViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.utils.DeviceInfoProvider

class CarouselAdapter(
    private val context: Context,
    private val fullscreen: Boolean,
    private val imageListener: ConfirmationListener,
    private val listener: BaseViewHolder.Listener
) : ListAdapter<CarouselImageViewModel, CarouselImageViewHolder>(
    CarouselDiffCallback
) {

    /**
     * When fullscreen is true, the fullscreen layout is used. When it is false, the in-page layout
     * is used.
     */
    private val layoutRes : Int = if (fullscreen) R.layout.carousel_fullscreen_item
    else when(fullscreen) {
        true -> R.layout.carousel_fullscreen_item
        false -> R.layout.carousel_inpage_item
    }

    override fun onBindViewHolder(viewHolder: CarouselImageViewHolder, position: Int) {
        // Binds from the orientation-filtered list, not from currentList, so positions match
        // getItemCount. A position outside the filtered list leaves the holder unbound.
        viewHolder.onBindPosition(getOrientationImages().getOrNull(position)
            ?: return, listener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselImageViewHolder {
        val itemView = parent.inflateWithContext(layoutRes)
        return CarouselImageViewHolder(itemView, fullscreen, imageListener)
    }

    override fun getItemViewType(position: Int): Int {
        // All items share one view type, so every holder uses the same layoutRes.
        return 0
    }

    override fun getItemCount() = getOrientationImages().size

    /**
     * Returns only the first image whose imageType matches "landscape" or "portrait", ignoring
     * case. If none matches, it returns the whole list. For example, the list [portrait,
     * landscape] on a landscape device yields one item, and [a, b] with other types yields both.
     */
    fun getOrientationImages() : List<CarouselImageViewModel> {
        val orientation = if (DeviceInfoProvider.getDeviceInfo().isLandscape(context)) "landscape" else "portrait"
        return currentList?.let { list ->
            list.firstOrNull { it.imageType.equals(other = orientation, ignoreCase = true) }
                ?.let { listOf(it) } ?: list
        } ?: listOf()
    }
}
