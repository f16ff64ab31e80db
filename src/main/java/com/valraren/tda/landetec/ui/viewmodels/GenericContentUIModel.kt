/*
 * Holds a generic content block for the UI: a title, lists of images, texts and links, and an
 * optional collapsible part. The nested PaddingConfig and Padding types carry spacing values.
 * isCollapsed and paddingConfig are var, so a holder can change them in place after the model is
 * built. Because they take part in the generated equals, such a change also changes equality.
 * Every type in the file is Parcelable, so the whole block can travel inside a Parcel.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcelable
import com.valraren.tda.data.models.generic.Collapsible
import com.valraren.tda.data.models.generic.Image
import com.valraren.tda.data.models.generic.TextItems
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericContentUIModel(
    val collapsible: Collapsible? = null,
    val title: String? = null,
    val images: List<Image>? = null,
    val texts: List<TextItems>? = null,
    val links: List<String>? = null,
    var isCollapsed: Boolean = false,
    var paddingConfig: PaddingConfig = PaddingConfig(),
    val showIndicator: Boolean = false,
    val horizontalDividers: Boolean = false,
    val addTitleDividers: Boolean = false
) : BaseViewModel(10019) {

    /**
     * Splits spacing into padding for the outer container and padding for the inner content; each
     * defaults to 16 on the top and bottom and 0 on the sides.
     */
    @Parcelize
    data class PaddingConfig (
        val rootPadding: Padding = Padding(
            top = DIMEN_16,
            bottom = DIMEN_16
        ),
        val contentPadding: Padding = Padding(
            top = DIMEN_16,
            bottom = DIMEN_16
        )
    ) : Parcelable{

        /**
         * Returns 0 because these values hold no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {

            /**
             * The default top and bottom padding used by both Padding values in PaddingConfig.
             */
            const val DIMEN_16 = 16
        }
    }

    /**
     * The spacing for four edges, each 0 unless set.
     */
    @Parcelize
    data class Padding (
        val start: Int = 0,
        val top: Int = 0,
        val end: Int = 0,
        val bottom: Int = 0
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }
    }
}
