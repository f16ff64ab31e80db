/*
 * Base holder for hotel and excursion shortlist rows, holding the binding logic both share.
 * Subclasses supply a binding, from which four views are gathered lazily. The adapter's payload
 * path reuses these views through attachClickListeners, configureSelectionClick and animatePadding
 * to update selection without a full bind. The listener is used only when it is an
 * AbstractShortlistItemViewHolder. Its isSelectable result decides whether the tick is shown and
 * whether the more button is clickable.
 */
package com.valraren.tda.components.shortlist.adapter

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import app.ui.binding3.ExcursionItemBinding
import app.ui.binding3.HotelItemBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.complaints.views.ViewAnimatorUpdateListener
import app.image.loader.ImageRequestBuilder

/**
 * Common element for all holidays/excursions items.
 */
internal abstract class ShortlistItemViewHolder2<T : BaseShortlistItemUiModel>(
  view: View,
  @DrawableRes private val selectionBackgroundRes: Int
) : BaseViewHolder<T>(view) {

  abstract val binding: ViewBinding

  /**
   * Built on first access, so the binding must be ready by then. Any binding other than the hotel
   * or excursion type throws.
   */
  val views: ShortlistItemViewHolder by lazy {
    when (val binding = binding) {
      is HotelItemBinding -> {
        ShortlistItemViewHolder(
          binding.shortlistTick,
          binding.shortlistMoreCta,
          binding.shortlistItemSelectionBg,
          binding.hotelImg
        )
      }

      is ExcursionItemBinding -> {
        ShortlistItemViewHolder(
          binding.shortlistTick,
          binding.shortlistMoreCta,
          binding.shortlistItemSelectionBg,
          binding.excursionImg
        )
      }

      else -> {
        throw IllegalArgumentException(
          "Unknown binding type: $binding. Please check you are passing the correct class."
        )
      }
    }
  }

  override fun bindPosition(position: Int) {
    // The more button's content description includes the item's position, so rows can be told
    // apart.
    setContentDescriptionIndexed(views.shareIcon, R.string.context_menu_more_cta, position)
  }

  /**
   * A null or empty URL clears the image with resource 0 and leaves the padding as it was.
   * Otherwise the padding is set to dimen_10 or 0, the same end values animatePadding uses, so a
   * load and a later animation agree.
   */
  fun loadImage(imageUrl: String?, applyPadding: Boolean) {
    if (!imageUrl.isNullOrEmpty()) {
      val imagePadding: Int
      if (applyPadding) {
        imagePadding = itemView.context.resources.getDimension(R.dimen.dimen_10).toInt()
      } else {
        imagePadding = 0
      }
      views.favoriteIcon.setPadding(
        imagePadding,
        imagePadding,
        imagePadding,
        imagePadding
      )
      ImageRequestBuilder(itemView.context).apply {
        this.url(imageUrl)
        addTransform(2)
        addTransform(4)
        dimenResId = R.dimen.dimen_4
        // The camera placeholder is shown both while loading and on error.
        placeHolderId = R.drawable.camera_placeholder
        errorPlaceHolderId = R.drawable.camera_placeholder
        this.imageView = views.favoriteIcon
        load()
      }
    } else {
      views.favoriteIcon.setImageResource(0)
    }
  }

  override fun bind(model: T, listener: Listener) {
    // After the position refresh, the tick icon reflects the model's selected flag, and its
    // visibility depends on selectable mode.
    refreshPosition()
    val abstractShortlistItemViewHolder = listener as? AbstractShortlistItemViewHolder

    views.thumbnail.setImageResource(
      if (model.selected) {
        R.drawable.ic_shortlist_tick_selected
      } else {
        R.drawable.ic_shortlist_tick_unselected
      }
    )
    views.thumbnail.setErrorVisibility(
      abstractShortlistItemViewHolder?.isSelectable() == true
    )

    attachClickListeners(model, abstractShortlistItemViewHolder)
    configureSelectionClick(model, abstractShortlistItemViewHolder)
  }

  fun attachClickListeners(
    item: T,
    abstractShortlistItemViewHolder: AbstractShortlistItemViewHolder?
  ) {
    // Each bind replaces the previous click and long-click listeners, so rebinding never stacks
    // handlers. With a null listener the click does nothing.
    itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
      abstractShortlistItemViewHolder?.bindPrice(item)
    }

    itemView.setOnLongClickListener(LongClickHandler(abstractShortlistItemViewHolder, item, 1))
  }

  fun configureSelectionClick(
    item: T,
    abstractShortlistItemViewHolder: AbstractShortlistItemViewHolder?
  ): ImageView {
    val views = views.shareIcon
    val shouldChangeSelection = abstractShortlistItemViewHolder?.isSelectable() == true
    // In selectable mode the more button loses its background and becomes neither clickable nor
    // focusable. Otherwise it gets the theme's selectable background and a debounced click that
    // calls bindItem. A null listener counts as not selectable.
    if (shouldChangeSelection) {
      views.background = null
      views.setOnTouchListener(null)
    } else {
      views.setBackgroundResource(selectionBackgroundRes)
      views.setDebouncedClickListener(R.integer.delay_1000_millis) {
        abstractShortlistItemViewHolder?.bindItem(item)
      }
    }

    val isClickable = !(abstractShortlistItemViewHolder?.isSelectable() ?: false)
    views.isClickable = isClickable
    views.isFocusable = isClickable

    return views
  }

  fun animatePadding(imageView: View, isSelected: Boolean) {
    // Clears any view animation, then animates over 150 ms from the current top padding to
    // dimen_10 when selected, or to 0 otherwise. Updates are applied by
    // ViewAnimatorUpdateListener. For example, an item that becomes selected with padding 0
    // animates from 0 up to dimen_10.
    imageView.clearAnimation()
    val animator = ValueAnimator()
    animator.duration = 150
    animator.addUpdateListener(ViewAnimatorUpdateListener(imageView, 1))
    val toValue = if (isSelected) {
      itemView.context.resources.getDimension(R.dimen.dimen_10).toInt()
    } else {
      0
    }
    animator.setIntValues(imageView.paddingTop, toValue)
    animator.start()
  }
}
