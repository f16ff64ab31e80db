/*
 * Shows shortlist holiday and excursion items, picking a holder from each item's modelType and
 * binding it with the listener given at construction. Full binds go through the holder's own bind.
 * Payload binds only update selection state: the selection background, the tick icon, its fade,
 * and the image padding animation. The theme's selectable item background is resolved once, and
 * its resource id is handed to every holder this adapter creates.
 */
package com.valraren.tda.components.shortlist.adapter

import app.adapters.BaseRecyclerAdapter
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.fade.fadeIn
import app.fade.fadeOut
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener

/**
 * Shortlist items adapter.
 */
class ShortlistAdapter(
  context: Context,
  private val listener: Listener
) : BaseRecyclerAdapter<BaseShortlistItemUiModel>(ShortlistItemDiffCallback) {

  class EmptyPlaceholder

  /**
   * Resolved lazily when the first holder is created, so the theme is read only once. resolveRefs
   * is true so that resourceId holds the final resource rather than an attribute reference.
   */
  private val selectableBackground by lazy {
    TypedValue().apply {
      context.theme.resolveAttribute(
        android.R.attr.selectableItemBackground,
        this,
        true
      )
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseShortlistItemUiModel> {
    return when (viewType) {
      // Types 1 and 2 correspond to the modelType values returned by getItemViewType; any other
      // value falls through to the base adapter.
      1 ->
        ShortlistHolidayViewHolder(
          parent.inflateWithContext(R.layout.hotel_item),
          selectableBackground.resourceId
        ) as BaseViewHolder<BaseShortlistItemUiModel>

      2 ->
        ShortlistExcursionViewHolder(
          parent.inflateWithContext(R.layout.excursion_item),
          selectableBackground.resourceId
        ) as BaseViewHolder<BaseShortlistItemUiModel>

      else -> super.onCreateViewHolder(parent, viewType)
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder<BaseShortlistItemUiModel>, position: Int) {
    holder.bind(getItem(position), listener)
  }

  override fun onBindViewHolder(
    holder: BaseViewHolder<BaseShortlistItemUiModel>,
    position: Int,
    payloads: MutableList<Any>
  ) {
    // An empty payload list means a full rebind. Otherwise only the first payload is read, as a
    // Triple of mustAnimate, the old model and the new model.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      val payload = payloads[0] as Triple<Boolean, BaseShortlistItemUiModel, BaseShortlistItemUiModel>
      val mustAnimate = payload.first
      val oldData = payload.second
      val newData = payload.third

      if (holder is ShortlistItemViewHolder2<BaseShortlistItemUiModel>) {
        val listener = listener as? AbstractShortlistItemViewHolder

        holder.attachClickListeners(
          newData,
          listener
        )
        holder.configureSelectionClick(
          newData,
          listener
        )

        // The container's selection drawable follows the new model on every payload, whether or
        // not anything is animated.
        holder.views.container.background = if (newData.selected) {
          ContextCompat.getDrawable(
            holder.itemView.context,
            R.drawable.shortlist_item_selection_background
          )
        } else {
          null
        }

        val unselectedSelectableIcon = R.drawable.ic_shortlist_tick_unselected
        val selectedSelectableIcon = R.drawable.ic_shortlist_tick_selected
        // With animation, the tick fades in over 150 ms in selectable mode and fades out
        // otherwise. Padding animates only when the item becomes selected, or when it was selected
        // before. For example, old selected, new unselected and not selectable: the tick fades out
        // and the padding animates to 0.
        if (mustAnimate) {
          if (listener?.isSelectable() == true) {
            holder.views.thumbnail.setImageResource(
              if (newData.selected) {
                selectedSelectableIcon
              } else {
                unselectedSelectableIcon
              }
            )
            fadeIn(holder.views.thumbnail, 150L)

            if (newData.selected) {
              holder.animatePadding(holder.views.favoriteIcon, newData.selected)
            }
          } else {
            fadeOut(holder.views.thumbnail, 150L)
            if (oldData.selected) {
              holder.animatePadding(holder.views.favoriteIcon, newData.selected)
            }
          }
        } else {
          // Without animation, the icon and padding change only when the selected flag actually
          // flipped.
          if (oldData.selected != newData.selected) {
            holder.views.thumbnail.setImageResource(
              if (newData.selected) {
                selectedSelectableIcon
              } else {
                unselectedSelectableIcon
              }
            )
            holder.animatePadding(holder.views.favoriteIcon, newData.selected)
          }
        }
      } else {
        // Payload binds need the shared selection views, so any other holder type is rejected.
        throw IllegalArgumentException("Unknown holder: $holder. Please provide the right type")
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    // The returned modelType becomes the viewType that onCreateViewHolder switches on.
    return currentList[position].let {
      it.modelType
    }
  }
}
