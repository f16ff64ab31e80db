/*
 * Hosts a pager of per-location weather pages, with a page indicator, in the header row. The
 * adapter is created and wired to the pager and the indicator once per holder. Each bind replaces
 * the list, the listener and the page listener, then restores the stored selection.
 */
package app.weather.holders

import android.view.View
import androidx.core.view.isVisible
import app.weather.WeatherAdapter
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.weather.viewmodels.HeaderViewModel
import app.ui.binding3.PagerBinding2

class WeatherHeaderViewHolder(
    view: View
) : WeatherViewHolder<HeaderViewModel>(view) {

    val binding = PagerBinding2.bind(view)

    val adapter: WeatherAdapter = WeatherAdapter()
    init {
        binding.pager.setAdapter(adapter)
        binding.indicator.setViewPager(binding.pager)
    }

    override fun onBind(model: HeaderViewModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        val forecastList = model.locationData
        // Hidden only for exactly one location; an empty list or one with several locations shows
        // it.
        binding.indicator.isVisible = forecastList.size != 1
        adapter.submitList(forecastList)
        // The pages take the pager's width when bound: bound again once the pager is laid out.
        binding.pager.post { adapter.notifyItemRangeChanged(0, adapter.itemCount) }
        adapter.listener = listener
        binding.indicator.recyclerViewListener = HeaderPageListener(
            this,
            listener,
            model,
            forecastList
        )

        // -1 means no location has been chosen yet, so the pager starts on the first page.
        val startIndex = if (model.selectedLocation != -1) {
            model.selectedLocation
        } else {
            0
        }
        binding.pager.setInitialPosition(startIndex)
    }
}
