/*
 * Binds a CyroviaEntryUiModel into a recycled row. The three views are looked up once when the
 * holder is built, then refilled on each bind. The click listener is replaced on every bind, so it
 * always reports the model currently shown.
 */
package app.cyrovia

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.loader.ImageRequestBuilder
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.cyrovia.uimodels.CyroviaEntryUiModel
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * One selectable ancillary row: background image, title and subtitle. A tap hands the model to
 * the listener's onModelAction.
 */
class AncillaryEntryViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    /**
     * Resolved once; a layout without these ids fails when the holder is constructed, because the
     * fields are non-null.
     */
    private val image: ImageView = view.findViewById(R.id.ancillary_entry_image)
    private val title: TextView = view.findViewById(R.id.ancillary_entry_title)
    private val subtitle: TextView = view.findViewById(R.id.ancillary_entry_subtitle)

    override fun bind(model: BaseViewModel, listener: Listener) {
        // Binding any other model throws ClassCastException.
        val entry = model as CyroviaEntryUiModel
        // A null title becomes an empty string, so the previous row's title is not left in place.
        Sydalio.setText2(title, entry.title.orEmpty())
        subtitle.setStringOrHide(entry.subTitle)
        // A new request builder is made on every bind, and the image is requested again for each
        // model.
        ImageRequestBuilder(itemView.context).apply {
            setUrl(entry.backgroundImageUrl)
            imageView = image
            load()
        }
        // Replaced on each bind, so a recycled row reports the entry it now shows, not the one it
        // showed before.
        itemView.setOnClickListener { listener.onModelAction(entry) }
    }
}
