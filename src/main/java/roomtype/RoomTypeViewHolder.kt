/*
 * Shows one room type in a recycled list row: title, optional description and a bulleted feature
 * list, plus position-based content descriptions. The binding is resolved once when the holder is
 * built. onBind casts the item, calls refreshPosition, then fills the views. bindPosition sets the
 * indexed descriptions.
 */
package roomtype

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.BulletListItem
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.roomtype.uimodels.PrideVoRoomTypeUiModel
import databinding.RoomTypeComponentBinding

internal class RoomTypeViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Binds the layout by hand and fails on the first required view it lacks
    private val binding: RoomTypeComponentBinding = run {
        val roomTypeDescription =
            ViewBindings.findChildViewById<TextView>(view, R.id.room_type_description)
        val roomTypeFeaturesRoot =
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.room_type_features_root)
        val roomTypeTitle =
            ViewBindings.findChildViewById<TextView>(view, R.id.room_type_title)
        // Checked in the order description, features root, title, so when several views are
        // missing the error names the description.
        val missingId = when {
            roomTypeDescription == null -> R.id.room_type_description
            roomTypeFeaturesRoot == null -> R.id.room_type_features_root
            roomTypeTitle == null -> R.id.room_type_title
            else -> return@run RoomTypeComponentBinding(
                view as LinearLayout,
                roomTypeDescription,
                roomTypeFeaturesRoot,
                roomTypeTitle
            )
        }
        // getResourceName returns the full package:type/entry name, which makes the exception
        // message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onBind(item: Any, listener: Listener) {
        // Any item that is not a PrideVoRoomTypeUiModel throws ClassCastException here.
        item as PrideVoRoomTypeUiModel

        refreshPosition()

        Sydalio.setText2(binding.roomTypeTitle, item.title)
        binding.roomTypeDescription.setStringOrHide(item.description)

        if (item.features.isNotEmpty()) {
            binding.roomTypeFeaturesRoot.show()

            // Rows are recycled, so old bullet views are cleared first; otherwise features from an
            // earlier item would pile up.
            binding.roomTypeFeaturesRoot.removeAllViews()

            // Each feature gets its own inflated bullet row; attachToRoot is false because the
            // view is added explicitly below.
            item.features.forEach { feature ->
                val listItem = LayoutInflater.from(itemView.context)
                    .inflate(
                        R.layout.bullet_list_item,
                        binding.roomTypeFeaturesRoot,
                        false
                    ) as BulletListItem

                listItem.applyBulletStyle(feature)

                binding.roomTypeFeaturesRoot.addView(listItem)
            }
        } else {
            // With no features the container is hidden; its old children stay in place but are not
            // visible.
            binding.roomTypeFeaturesRoot.hide()
        }
    }

    /**
     * Each label comes from getIndexedString with a string resource and the given position.
     */
    override fun bindPosition(position: Int) {
        binding.roomTypeTitle.contentDescription =
            getIndexedString(
                R.string.holiday_details_room_type_title,
                position
            )
        binding.roomTypeDescription.contentDescription =
            getIndexedString(
                R.string.holiday_details_room_type_description,
                position
            )
        // Children from index 1 onward all get the same features description for this position;
        // the child at index 0 is left as it is.
        for (i in 1 until binding.roomTypeFeaturesRoot.childCount) {
            val childView = binding.roomTypeFeaturesRoot.getChildAt(i)
            childView?.contentDescription = getIndexedString(
                R.string.holiday_details_room_type_features,
                position
            )
        }
    }
}
