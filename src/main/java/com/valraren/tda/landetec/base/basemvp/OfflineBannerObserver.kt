/*
 * Watches a RecyclerView adapter and, on each insertion, tells the fragment's offline banner
 * whether items exist. It unregisters itself once data appears, and both lateinit fields must be
 * set before registration.
 */
package com.valraren.tda.landetec.base.basemvp

import androidx.recyclerview.widget.RecyclerView

class OfflineBannerObserver : RecyclerView.AdapterDataObserver() {
    lateinit var fragment: BaseMvpFragment<*, *>
    lateinit var adapter: RecyclerView.Adapter<*>

    override fun onItemRangeInserted(
        positionStart: Int,
        itemCount: Int
    ) {
        super.onItemRangeInserted(positionStart, itemCount)
        fragment.offlineBanner?.run {
            val adapter = adapter
            val hasData = adapter.itemCount > 0
            setHasData(hasData)
            if (hasData) adapter.unregisterAdapterDataObserver(this@OfflineBannerObserver)
        }
    }
}
