/*
 * Maps integer view types to concrete view holders, each inflated from its own layout, and
 * forwards RecyclerView attach, detach and recycle events to those holders. onCreateViewHolder
 * first tests the view type against three code sets, then a few single values, then a final table,
 * and the first matching branch decides. The adapter remembers the RecyclerView it is attached to
 * and hands it to each holder when the holder's view enters the window. It takes the reference
 * back when the view leaves. Item count and emptiness come from the ListAdapter's currentList,
 * which the base class updates after diffing each submitted list with the supplied callback.
 */
package app.adapters

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.errors.ErrorCodes.authErrorCodes
import app.errors.ErrorCodes.paymentErrorCodes
import app.errors.ErrorCodes.retryErrorCodes
import com.valraren.tda.R
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationWhatToDoViewHolder
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.AccommodationViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.TuiIconViewHolder
import com.valraren.tda.landetec.ui.viewholders.CardIconTitleDescriptionViewHolder
import com.valraren.tda.landetec.ui.viewholders.CardListingViewHolder
import com.valraren.tda.landetec.ui.viewholders.CardTitleListingViewHolder
import com.valraren.tda.landetec.ui.viewholders.CategoriesViewHolder
import com.valraren.tda.landetec.ui.viewholders.CenteredTextViewHolder
import com.valraren.tda.landetec.ui.viewholders.ChevronButtonViewHolder
import com.valraren.tda.landetec.ui.viewholders.ContactViewHolder
import com.valraren.tda.landetec.ui.viewholders.ContentCardViewHolder
import com.valraren.tda.landetec.ui.viewholders.DescriptionViewHolder
import com.valraren.tda.landetec.ui.viewholders.DetailTextWithIconViewHolder
import com.valraren.tda.landetec.ui.viewholders.ExpandableGenericContentViewHolder
import com.valraren.tda.landetec.ui.viewholders.FaqCardViewHolder
import com.valraren.tda.landetec.ui.viewholders.HeaderTitleViewHolder
import com.valraren.tda.landetec.ui.viewholders.ImageTitleSubtitleViewHolder
import com.valraren.tda.landetec.ui.viewholders.InfoBannerViewHolder
import com.valraren.tda.landetec.ui.viewholders.InfoCardImageViewHolder
import com.valraren.tda.landetec.ui.viewholders.InfoCardViewHolder
import com.valraren.tda.landetec.ui.viewholders.ListHeaderSubTitleViewHolder
import com.valraren.tda.landetec.ui.viewholders.ListingViewHolder
import com.valraren.tda.landetec.ui.viewholders.LocationViewHolder
import com.valraren.tda.landetec.ui.viewholders.MapInfoCardViewHolder
import com.valraren.tda.landetec.ui.viewholders.OrderedItemViewHolder
import com.valraren.tda.landetec.ui.viewholders.PrimaryButtonViewHolder
import com.valraren.tda.landetec.ui.viewholders.ProgressBarViewHolder
import com.valraren.tda.landetec.ui.viewholders.ReviewViewHolder
import com.valraren.tda.landetec.ui.viewholders.SecondaryButtonViewHolder
import com.valraren.tda.landetec.ui.viewholders.SecondaryTitleViewHolder
import com.valraren.tda.landetec.ui.viewholders.SectionTitleViewHolder
import com.valraren.tda.landetec.ui.viewholders.SeparatorViewHolder
import com.valraren.tda.landetec.ui.viewholders.SpacingDividerViewHolder
import com.valraren.tda.landetec.ui.viewholders.SubHeaderTextViewHolder
import com.valraren.tda.landetec.ui.viewholders.TertiaryButtonViewHolder
import com.valraren.tda.landetec.ui.viewholders.TertiaryButtonWithSubtitleViewHolder
import com.valraren.tda.landetec.ui.viewholders.TitleListingViewHolder
import com.valraren.tda.landetec.ui.viewholders.TitleViewHolder
import com.valraren.tda.landetec.ui.viewholders.TruncatedTextViewHolder
import com.valraren.tda.landetec.ui.viewholders.TwoColumnHeaderViewHolder
import com.valraren.tda.landetec.ui.viewholders.UnOrderedItemViewHolder
import com.valraren.tda.core.utils.braze.holder.ContentCardViewHolder as BrazeContentCardViewHolder

/**
 * Subclasses supply the item type and the diff callback. ListAdapter uses that callback to compare
 * the old and new lists given to submitList and then replaces currentList, which every
 * position-based method here reads.
 */
abstract class BaseRecyclerAdapter<T : Any> constructor(diffUtil: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseViewHolder<T>>(diffUtil) {
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     * onViewAttachedToWindow passes this value on, so a holder gets null if its view enters the
     * window while the adapter is not attached.
     */
    var recyclerView: RecyclerView? = null
    /**
     * The annotation asks overriding subclasses to call super, because the shared view types below
     * are created only here.
     */
    @CallSuper
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        // The when yields either a holder or null, and the result is cast to BaseViewHolder<T>.
        // The type argument is erased at runtime, so it is not checked. A null result, from a view
        // type that no branch handles, makes the cast throw instead of returning a holder.
        return when {
            // Set membership is tested before the single-value checks below. A view type contained
            // in retryErrorCodes is decided only by this inner when: if there is no case for it
            // here, it yields null even when a later branch names the same number.
            retryErrorCodes.contains(viewType) -> {
                when (viewType) {
                    // Most cases in this group build the same SeparatorViewHolder class and differ
                    // only in the inflated layout, so the layout alone gives each separator type
                    // its look.
                    20003 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_separator_card_top)
                    )
                    20002 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_separator_card_bottom)
                    )
                    20004 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_separator_icon)
                    )
                    20005 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_separator_blank)
                    )
                    20000 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_separator_card)
                    )
                    20006 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_separator)
                    )
                    20007 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_simple_separator)
                    )
                    20008 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_simple_separator_inset)
                    )
                    20009 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_simple_separator_with_bg)
                    )
                    20010 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_separator_blank_half)
                    )
                    // The one case in this group that builds a SpacingDividerViewHolder rather
                    // than a SeparatorViewHolder.
                    10017 -> SpacingDividerViewHolder(
                        parent.inflateWithContext(R.layout.layout_spacing_divider)
                    )
                    20013 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_separator_lateral_margins)
                    )
                    20012 -> SeparatorViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_separator_no_margins)
                    )

                    else -> null
                }
            }
            // Reached only when viewType is not in retryErrorCodes. The same rule holds here: a
            // code in authErrorCodes with no inner case ends as null.
            authErrorCodes.contains(viewType) -> {
                when (viewType) {
                    1005 -> TertiaryButtonWithSubtitleViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_tertiary_button_subtitle)
                    )
                    10010 -> PrimaryButtonViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_primary_button)
                    )
                    1003 -> TertiaryButtonViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_tertiary_button)
                    )
                    20011 -> SecondaryButtonViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_secondary_button)
                    )
                    10018 -> ChevronButtonViewHolder(
                        parent.inflateWithContext(R.layout.chevron_button_viewholder)
                    )
                    else -> null
                }
            }
            // Checked only after both sets above miss. Each case pairs one holder class with one
            // layout, and two of them reuse DescriptionViewHolder.
            paymentErrorCodes.contains(viewType) -> {
                when (viewType) {
                    10001 -> DescriptionViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_description)
                    )
                    10002 -> DescriptionViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_description_with_separator)
                    )
                    10003 -> ListingViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_listing)
                    )
                    10011 -> UnOrderedItemViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_unordered)
                    )
                    10012 -> OrderedItemViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_ordered)
                    )
                    10019 -> {
                        ExpandableGenericContentViewHolder(parent.inflateWithContext(R.layout.excursion_generic_content))
                    }
                    10041 -> {
                        ImageTitleSubtitleViewHolder(parent.inflateWithContext(R.layout.viewholder_image_title_subtitle))
                    }
                    // Built from a holder class in a separate components package, inflated from
                    // viewholder_base_item.
                    10040 -> {
                        DestinationWhatToDoViewHolder(parent.inflateWithContext(R.layout.viewholder_base_item))
                    }
                    else -> null
                }
            }
            // Single-value checks, evaluated in order after all three set tests have missed. For
            // example, viewType 3000 reaches this branch only if none of the sets contains 3000.
            viewType == 3000 -> {
                MapInfoCardViewHolder(parent.inflateWithContext(R.layout.viewholder_map_info_card))
            }
            // Both 1004 and 1001 (in the final table) create InfoCardImageViewHolder, but with
            // different layouts, so one holder class renders two view types.
            viewType == 1004 -> {
                InfoCardImageViewHolder(parent.inflateWithContext(R.layout.viewholder_info_card_overflow_image))
            }
            viewType == 6000 -> {
                TwoColumnHeaderViewHolder(
                    parent.inflateWithContext(R.layout.two_columns_layout_header)
                )
            }
            viewType == 4001 -> {
                ProgressBarViewHolder(parent.inflateWithContext(R.layout.viewholder_progress_bar))
            }
            viewType == 10020 -> {
                TruncatedTextViewHolder(parent.inflateWithContext(R.layout.truncated_text_viewholder))
            }
            // Imported under an alias because the landetec package also has a class named
            // ContentCardViewHolder.
            viewType == 22000 -> {
                BrazeContentCardViewHolder(
                    parent.inflateWithContext(R.layout.braze_text_content_card_viewholder)
                )
            }
            viewType == 23000 -> {
                FaqCardViewHolder(parent.inflateWithContext(R.layout.viewholder_faq_card))
            }
            else -> {
                // Last lookup table. Reaching its else means that no branch anywhere in the method
                // knows the view type.
                when (viewType) {
                    1002 -> {
                        InfoCardViewHolder(parent.inflateWithContext(R.layout.viewholder_list_info_card_container))
                    }
                    1001 -> {
                        InfoCardImageViewHolder(parent.inflateWithContext(R.layout.viewholder_info_card_image))
                    }
                    10004 -> TitleListingViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_title_listing)
                    )
                    10014 -> {
                        CenteredTextViewHolder(parent.inflateWithContext(R.layout.viewholder_centered_text))
                    }
                    10030 -> {
                        SubHeaderTextViewHolder(parent.inflateWithContext(
                            R.layout.subheader_text_viewholder)
                        )
                    }
                    10031 -> {
                        LocationViewHolder(parent.inflateWithContext(R.layout.viewholder_location))
                    }
                    10032 -> {
                        CategoriesViewHolder(parent.inflateWithContext(R.layout.viewholder_categories))
                    }
                    10042 -> {
                        AccommodationViewHolder(
                            parent.inflateWithContext(R.layout.header_title_with_actions_viewholder)
                        )
                    }
                    10043 -> {
                        ReviewViewHolder(
                            parent.inflateWithContext(R.layout.review_viewholder)
                        )
                    }
                    10044 -> {
                        // The landetec ContentCardViewHolder, not the aliased one used for 22000.
                        ContentCardViewHolder(
                            parent.inflateWithContext(R.layout.viewholder_content_card)
                        )
                    }
                    10015 -> CardIconTitleDescriptionViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_card_checkbox_title_description)
                    )
                    10005 -> CardTitleListingViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_card_title_listing)
                    )
                    10006 -> CardListingViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_card_listing)
                    )
                    10033 -> {
                        HeaderTitleViewHolder(parent.inflateWithContext(R.layout.viewholder_header_title))
                    }
                    10037 -> {
                        SectionTitleViewHolder(parent.inflateWithContext(R.layout.viewholder_section_title))
                    }
                    10036 -> {
                        InfoBannerViewHolder(parent.inflateWithContext(R.layout.viewholder_info_banner))
                    }
                    10038 -> {
                        ContactViewHolder(parent.inflateWithContext(R.layout.viewholder_contact))
                    }
                    10039 -> {
                        DetailTextWithIconViewHolder(parent.inflateWithContext(R.layout.viewholder_detail_text_with_icon))
                    }

                    10013 -> {
                        ListHeaderSubTitleViewHolder(
                            parent.inflateWithContext(R.layout.viewholder_list_header_subtitle)
                        )
                    }
                    10007 -> TitleViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_title)
                    )
                    10008 -> SecondaryTitleViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_secondary_title)
                    )
                    1000 -> TuiIconViewHolder(
                        parent.inflateWithContext(R.layout.viewholder_tui_icon)
                    )

                    else -> null
                }
            }
        } as BaseViewHolder<T>
    }

    /**
     * Gives the holder the current recyclerView each time its view enters the window. Being final,
     * subclasses cannot break its pairing with detachRecyclerView below.
     */
    final override fun onViewAttachedToWindow(holder: BaseViewHolder<T>) {
        holder.attachRecyclerView(recyclerView)
    }

    /**
     * A view can leave and re-enter the window several times before it is recycled. This call only
     * undoes attachRecyclerView and leaves the rest of the holder's cleanup to onViewRecycled.
     */
    final override fun onViewDetachedFromWindow(holder: BaseViewHolder<T>) {
        holder.detachRecyclerView()
    }

    /**
     * Runs when the holder goes back to the pool for reuse at another position, so onDetach is
     * where per-item state is released. The holder may be bound again later through
     * onBindViewHolder.
     */
    final override fun onViewRecycled(holder: BaseViewHolder<T>) {
        holder.onDetach()
    }

    /**
     * Unlike the view callbacks, this is not final. BaseGridRecyclerAdapter overrides it and calls
     * super so that this assignment still happens.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Clears the stored reference, so holders attached afterwards receive null.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Final and based on currentList, so the count matches the list that binding and view-type
     * lookups index into. An empty list gives 0, and no holders are created.
     */
    final override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Reads the same currentList, so it becomes true only after a submitted empty list has been
     * applied by ListAdapter.
     */
    fun isListEmpty(): Boolean {
        return currentList.isEmpty()
    }
}
