/*
 * Builds one custom tab view for a TabLayout from a BraneRixFlightTabUiModel. It styles the text
 * colours, divider and clickability from the model's active and selected flags, then sets the
 * title and subtitle. The view is inflated with the TabLayout as parent for layout params but is
 * not attached, so the caller places it in a tab.
 */
package cydelor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.show
import app.elsaza.BraneRixFlightTabUiModel

object DateSelectorTabInflater {

    fun createTabView(
        context: Context,
        layout: TabLayout,
        tabInfo: BraneRixFlightTabUiModel,
    ): View {
        val tabView =
            LayoutInflater.from(context).inflate(R.layout.date_selector_tab, layout, false)
        val mainText = tabView.findViewById<TextView>(R.id.main_text)
        val subText = tabView.findViewById<TextView>(R.id.secondary_text)
        val divider = tabView.findViewById<View>(R.id.divider)

        // Branches are checked in order. Active and unselected gives white text with a visible
        // divider. Inactive gives white_50 text, a disabled, unclickable view and a visible
        // divider, whatever selected is. Only active and selected reaches else, which gives dark
        // blue text and an invisible divider.
        when {
            tabInfo.active && !tabInfo.selected -> {
                mainText.setTextColor(ContextCompat.getColor(context, R.color.white))
                subText.setTextColor(ContextCompat.getColor(context, R.color.white))
                divider.show()
            }
            !tabInfo.active -> {
                mainText.setTextColor(ContextCompat.getColor(context, R.color.white_50))
                subText.setTextColor(ContextCompat.getColor(context, R.color.white_50))
                tabView.isClickable = false
                tabView.isEnabled = false
                divider.show()
            }
            else -> {
                mainText.setTextColor(ContextCompat.getColor(context, R.color.tui_dark_blue))
                subText.setTextColor(ContextCompat.getColor(context, R.color.tui_dark_blue))
                divider.makeInvisible()
            }
        }

        mainText.setText(tabInfo.title)
        subText.setText(tabInfo.subtitle)

        return tabView
    }
}
