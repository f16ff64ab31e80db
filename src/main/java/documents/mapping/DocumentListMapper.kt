package documents.mapping

import app.booking.mapper.BookingMapper
import app.documents.storage.DocumentModelMapper
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.documents.uimodels.DocumentCategoryHeaderUiModel

/**
 * This class is responsible to map [Document] model to [BaseViewModel] UI models.
 */
class DocumentListMapper(
    val stringProvider: StringProvider,
    val formatter: BookingMapper
) {

    val documentItemMapper = DocumentModelMapper.instance

    /**
     * Converts a list of [Document] into a list of displayable UI models grouped by category
     * Each category is represented by a section header and its corresponding document items
     *
     * @param documents List of documents
     * @return A list of [BaseViewModel] representing the categorized document items with headers
     */
    fun toUiModels(documents: List<Document>): List<BaseViewModel> {
        return buildList {
            if (documents.isNotEmpty()) {
                // Groups by the resolved title text, not the raw key, so keys resolving to the
                // same text share one section. The mutable map keeps first-seen order.
                val groupedDocuments = documents.groupByTo(mutableMapOf()) { item: Document ->
                    stringProvider.getString(item.documentTypeTitle.orEmpty())
                }
                groupedDocuments.forEach {
                    // Documents with null or empty details are dropped before mapping. A category
                    // whose documents all drop gets no header.
                    val documentItems = it.value.mapNotNull { document: Document ->
                        if (document.documentDetails.isNullOrEmpty()) null
                        else document
                    }.flatMap(documentItemMapper::toDocumentModels)
                    if (documentItems.isNotEmpty()) {
                        // A title that resolves to an empty string falls under the "other travel"
                        // label.
                        val category = it.key.ifEmpty {
                            stringProvider.getString(R.string.document_otherTravel_label)
                        }
                        add(DocumentCategoryHeaderUiModel(category))
                        addAll(documentItems)
                    }
                }
            }
        }
    }
}
