/*
 * Feeds a RecyclerView a mixed list of document rows and category headers, and gives a
 * sticky-header decoration the callbacks it uses to pin the current category at the top. Each
 * item's modelType sets its view type, which picks the layout and view holder in
 * onCreateViewHolder. The decoration asks getHeaderPositionForItem which header governs a row,
 * then fills the pinned header view through bindHeader. List rows are bound with the one shared
 * documents listener.
 */
package documents

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.itemdecoration.StickyHeaderDecoration
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.documents.uimodels.DocumentCategoryHeaderUiModel
import ui.documents.viewholder.DocumentCategoryHeaderViewHolder
import ui.documents.viewholder.DocumentsViewHolder

// View types: 0 is a document item, 1 is a category header.
class DocumentCategoryAdapter(
    private val listener: DocumentsViewHolder.DocumentsListener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback),
    StickyHeaderDecoration.StickyHeaderCallbacks {

    override fun isHeaderPosition(position: Int): Boolean {
        return true
    }

    override fun isPinnedPosition(position: Int): Boolean {
        // Only category header rows, view type 1, are pinned.
        return getItemViewType(position) == 1
    }

    override fun bindHeader(view: View, position: Int) {
        // Views at positions of any other type are left untouched. A header whose model is not
        // DocumentCategoryHeaderUiModel, or whose category is null, keeps its current title.
        when (getItemViewType(position)) {
            1 -> {
                val headerTitle: TextView = view.findViewById(R.id.header_title)
                val model = getItem(position) as? DocumentCategoryHeaderUiModel
                model?.run {
                    category?.let { title ->
                        Sydalio.setText2(headerTitle, title)
                    }
                }
            }
        }
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Walks back from the row to position 0 and returns the first header found. With headers
        // at 0 and 4, row 6 checks 6, 5 and 4, then returns 4. With no header above, it falls back
        // to 0.
        return (itemPosition downTo 0).firstOrNull {
            getItemViewType(it) == 1
        } ?: 0
    }

    override fun getItemViewType(position: Int): Int = currentList[position].modelType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            0 -> DocumentsViewHolder(
                parent.inflateWithContext(R.layout.documents_view_item)
            )
            1 -> DocumentCategoryHeaderViewHolder(
                parent.inflateWithContext(R.layout.document_category_header_viewholder)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * This is the same layout as the in-list header row, so bindHeader finds R.id.header_title in
     * it.
     */
    override fun getHeaderLayoutId(): Int = R.layout.document_category_header_viewholder

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position), listener)
    }
}
