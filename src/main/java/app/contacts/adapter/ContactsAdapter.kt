/*
 * Renders a list of view models, creating a view holder from each model's modelType and binding
 * every holder with the shared listener. It also remembers the last map card it bound, so that
 * once detached from its RecyclerView it can pause and destroy that card's map view and drop its
 * map reference.
 */
package app.contacts.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.MapInfoCardViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.contacts.adapter.viewholders.ComplaintsIntroViewHolder
import com.valraren.tda.components.contacts.adapter.viewholders.ComplaintsLinkViewHolder
import com.valraren.tda.components.contacts.adapter.viewholders.ContactUsAddressViewHolder
import com.valraren.tda.components.contacts.adapter.viewholders.OpeningIndicatorViewHolder
import com.valraren.tda.components.contacts.adapter.viewholders.OpeningTimesViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.ServiceLevelViewHolder
import app.adapters.BaseRecyclerAdapter
import app.lifecycle.DetachAware

class ContactsAdapter(
    private val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback), DetachAware {

    /**
     * Set in onBindViewHolder to the most recently bound map card holder and read by
     * onDetachedFromRecyclerView to release the map. Stays null if no map card was bound.
     */
    internal var mapInfoViewHolder: MapInfoCardViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // Each key is a modelType returned by getItemViewType. For example, a model whose
        // modelType is 6 gets a ServiceLevelViewHolder. Any type not listed is left to the base
        // adapter's onCreateViewHolder.
        return when (viewType) {
            1 -> ContactUsAddressViewHolder(parent.inflateWithContext(R.layout.contacts_viewholder_call_center_address))
            4 -> ComplaintsLinkViewHolder(parent.inflateWithContext(R.layout.viewholder_complaints_links))
            0 -> OpeningTimesViewHolder(parent.inflateWithContext(R.layout.contacts_viewholder_opening_times))
            3 -> OpeningIndicatorViewHolder(parent.inflateWithContext(R.layout.contacts_viewholder_opening_indicator))
            6 -> ServiceLevelViewHolder(parent.inflateWithContext(R.layout.hotel_service_level_viewholder))
            5 -> ComplaintsIntroViewHolder(parent.inflateWithContext(R.layout.viewholder_complaints_intro))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // Only the latest map card bound is kept, and binding another one replaces the earlier
        // reference.
        if (holder is MapInfoCardViewHolder) {
            mapInfoViewHolder = holder
        }
        holder.onBind(currentList[position], listener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Release the map of the last bound map card
        mapInfoViewHolder?.let { mapHolder ->
            val binding = mapHolder.binding
            // MapView follows the host lifecycle order, so it is paused before the map is cleared
            // and the view is destroyed.
            binding.mapView.onPause()
            val googleMap: GoogleMap? = mapHolder.googleMap
            googleMap?.clear()
            binding.mapView.onDestroy()
            // Dropping the map reference means the holder no longer points at a GoogleMap whose
            // view has been destroyed.
            mapHolder.googleMap = null
        }
    }

    override fun getItemViewType(position: Int) = currentList[position].modelType
}
