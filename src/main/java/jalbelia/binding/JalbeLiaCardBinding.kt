/*
 * Groups a card's views as fields, from its container and action button to its title, subtitle,
 * price, divider and footer; getRoot returns rootView, as ViewBinding requires.
 */
package jalbelia.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class JalbeLiaCardBinding(
    @JvmField val rootView: View,
    @JvmField val container: LinearLayout,
    @JvmField val actionButton: Button,
    @JvmField val titleView: TextView,
    @JvmField val subtitleView: TextView,
    @JvmField val dividerView: View,
    @JvmField val priceView: TextView,
    @JvmField val footerView: View
): ViewBinding {

    override fun getRoot(): View {
        return rootView
    }

    companion object
}
