package com.valraren.tda.components.fields.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

/**
 * An abstract class that defines the structure for different types of field items in the UI.
 *
 * This serves as a base class for various field item types, such as checkboxes,
 * dropdowns, and separators. Each field type is identified by a constant type value.
 *
 * @property key Optional identifier of the field item.
 * @property itemPadding Optional padding configuration for the field item.
 * @property type The type of the field item, identified by predefined constant values.
 * @property section Optional section model associated with the field item.
 * @property title The title or label text associated with the field item.
 * @param groupId Group identifier passed to [BaseViewModel].
 */
abstract class BaseFieldUIModel(
    open val key: String?,
    open val itemPadding: TitleViewModel.Padding? = null,
    open val type: Int,
    open val section: FieldsSectionModel? = null,
    open val title: String,
    groupId: Int = 0,
) : BaseViewModel(modelType = type, groupId = groupId) {

    /**
     * These are passed to BaseViewModel as itemType, so each constant must stay unique. They are
     * separate from FieldType; for example, FieldType.STRING has no Types counterpart.
     */
    class Types {
        companion object {
            const val TITLE: Int = 0
            const val SEPARATOR: Int = 1
            const val TEXT: Int = 2
            const val DATE: Int = 3
            const val DROPDOWN: Int = 4
            const val CHECK_BOX: Int = 5
            const val MULTILINE_TEXT: Int = 6
            const val SUBMIT_CTA: Int = 7
            const val NON_EDITABLE_FIELD: Int = 8
            const val INCREMENTAL_COUNTER: Int = 9
            const val CHECKBOX_GROUP: Int = 10
            const val RADIOBUTTON_GROUP: Int = 11
            const val TOGGLE: Int = 12
            const val MULTI_SELECT: Int = 13
            const val TOGGLE_WITH_STRING: Int = 14
            const val SECTION_HEADING: Int = 15
        }
    }

    /**
     * With no arguments padding() gives 16 on start and end and 0 on top and bottom.
     */
    companion object {
        /**
         * Creates a Padding object with the specified padding values for different edges.
         *
         * @param start The padding value for the start (left) edge. Defaults to 16.
         * @param end The padding value for the end (right) edge. Defaults to 16.
         * @param top The padding value for the top edge. Defaults to 0.
         * @param bottom The padding value for the bottom edge. Defaults to 0.
         * @return A Padding object with the specified padding values.
         */
        fun padding(
            start: Int = 16,
            end: Int = 16,
            top: Int = 0,
            bottom: Int = 0,
        ): TitleViewModel.Padding {
            // Named arguments keep each value on its own edge, whatever order Padding declares
            // them in.
            return TitleViewModel.Padding(
                top = top,
                bottom = bottom,
                start = start,
                end = end
            )
        }
    }

    /**
     * Returns a new model whose modifiedAt is replaced by the argument, which may be null.
     */
    abstract fun clone(modifiedAt: Long?): BaseFieldUIModel
}
