package com.valraren.tda.components.documents.uimodels

import kotlinx.parcelize.Parcelize

/**
 * A uiModel for document category header. It represents the title of document category section in list
 */
@Parcelize
data class DocumentCategoryHeaderUiModel(val category: String?) : DocumentsBaseUiModel(1)
