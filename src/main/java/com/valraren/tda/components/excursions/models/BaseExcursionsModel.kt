/*
 * Gives excursion screen models a shared ViewModel base and a set of integer type codes. The codes
 * sit in a companion of the nested Types class, so callers read them as Types.X without an
 * instance.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseExcursionsModel : BaseViewModel() {
    class Types {
        companion object {
            const val DESCRIPTION = 1
            const val WHATS_INCLUDED = 2
            const val EXCURSION_INFO = 3
            const val SEPARATOR = 4
            const val PRICING = 5
            const val MEDIA = 7
            const val TUI_COLLECTION_CAROUSEL = 9
            const val REVIEW_STATICS = 10
            const val REVIEWS_CAROUSEL = 11
            const val REVIEW_STATICS_BARS = 12
            const val FEATURES_CAROUSEL = 13
            /**
             * Declared last, though its value 8 falls between MEDIA and TUI_COLLECTION_CAROUSEL;
             * no constant here uses 6.
             */
            const val TUI_COLLECTION_HEADER = 8
        }
    }
}
