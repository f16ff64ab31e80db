/*
 * Wraps another RecyclerView adapter for a RecyclerViewPager. In infinite mode it reports
 * Integer.MAX_VALUE items and maps each position to the inner adapter with modulo, so paging never
 * reaches an end; otherwise positions pass through unchanged. View creation, binding and attach
 * callbacks are delegated to the inner adapter. The inner adapter's change notifications come back
 * through a relay observer, and every bound item is stretched to the pager's inner size along the
 * scroll axis.
 */
package com.valraren.tda.landetec.ui.containers.viewpagers;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valraren.utils.RecyclerViewUtils;

/**
 * Adapter wrapper for infinite pager.Emulates pagination based on collection's size.
 *
 */
@SuppressLint("NotifyDataSetChanged")
public class InfinitePagerAdapter<H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    public final RecyclerView.Adapter<H> adapter;
    public final RecyclerViewPager pager;
    public final boolean infinite;

    /**
     * Relay registered on the inner adapter; it re-issues most changes on this adapter with the
     * inner positions unchanged.
     */
    public RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {

        @Override
        public final void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeChanged(final int positionStart, final int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public final void onItemRangeInserted(final int positionStart, final int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            // In infinite mode the count is already Integer.MAX_VALUE and cannot grow, so visible
            // items are refreshed instead. With a real count of 5 after inserting at 3 and page 10
            // focused, delta is 12; if getCenterChildHorizontalPosition returns 20, the refreshed
            // range starts at 8 and runs itemCount items.
            if (infinite && pager.getChildCount() != 0) {
                int focused = pager.getCurrentlyVisiblePosition();
                int delta = getRealItemCount() - positionStart + focused;
                int hiddenViewPosition = RecyclerViewUtils.getCenterChildHorizontalPosition(pager);
                int rangeStart = hiddenViewPosition - delta;
                int rangeEnd = itemCount;
                notifyItemRangeChanged(rangeStart, rangeEnd);
            } else {
                notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public final void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public final void onItemRangeRemoved(final int positionStart, final int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    public InfinitePagerAdapter(
        final RecyclerViewPager pager,
        final RecyclerView.Adapter<H> adapter,
        final boolean infinite
    ) {
        this.adapter = adapter;
        this.pager = pager;
        // Must follow the adapter assignment, because the overridden setHasStableIds also writes
        // to the inner adapter.
        setHasStableIds(adapter.hasStableIds());
        this.infinite = infinite;
    }

    public final int getRealItemCount() {
        return adapter.getItemCount();
    }

    public final H onCreateViewHolder(
        final ViewGroup parent,
        final int viewType
    ) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    public final void onBindViewHolder(
        final H holder,
        final int position
    ) {
        // With 5 real items, position 12 binds inner item 12 % 5 = 2.
        adapter.onBindViewHolder(holder, (infinite) ? position % getRealItemCount() : position);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Sizing the item to the pager minus its padding makes each item fill exactly one page
        // along the scroll axis.
        if (pager.getLayoutManager().canScrollHorizontally()) {
            lp.width = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        } else {
            lp.height = pager.getHeight() - pager.getPaddingTop() - pager.getPaddingBottom();
        }
    }

    public final int getItemCount() {
        // An empty inner adapter reports zero in both modes.
        return (getRealItemCount() > 0) ?
            ((infinite) ? Integer.MAX_VALUE : adapter.getItemCount()) : 0;
    }

    public final int getItemViewType(final int position) {
        return (getRealItemCount() > 0) ? adapter.getItemViewType((infinite) ? position % getRealItemCount() : position)
            : 0;
    }

    public final long getItemId(final int position) {
        return (getRealItemCount() > 0) ? adapter.getItemId((infinite) ? position % getRealItemCount() : position) : 0L;
    }

    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        if (adapter != null) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    public final void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        if (adapter != null) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    public final void onViewAttachedToWindow(final H holder) {
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    public final void onViewDetachedFromWindow(final H holder) {
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Removing the relay before adding it keeps it on the inner adapter once while this adapter
     * gains several observers.
     */
    public final void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        if (adapter.hasObservers()) {
            adapter.unregisterAdapterDataObserver(this.observer);
        }
        adapter.registerAdapterDataObserver(this.observer);
    }

    public final void setHasStableIds(final boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        adapter.setHasStableIds(hasStableIds);
    }

    /**
     * Any unregistration detaches the relay, so inner changes stop reaching this adapter until an
     * observer registers again.
     */
    public final void unregisterAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (adapter.hasObservers()) {
            adapter.unregisterAdapterDataObserver(this.observer);
        }
    }
}
