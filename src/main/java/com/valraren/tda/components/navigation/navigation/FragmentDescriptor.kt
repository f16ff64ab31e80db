package com.valraren.tda.components.navigation.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import convert.readParcelBoolean

/**
 * Holds data required to display a fragment.
 */
sealed class FragmentDescriptor {

    /**
     * A data class holding data required to display a standard fragment (not a modal).
     *
     * @property bottomNavigationTabId The ID of the item from the bottom navigation the fragment is attached to.
     * @property fragmentIdentifierId The ID used to identify fragment.
     * @property fragmentClassName A class [Class.getName] from the class a fragment constructor should be invoked.
     * @property intentDataString A [String] representation of data passed into a fragment as data.
     * @property canRepeatInStack Allows repeating of fragment in stack.
     * @property fragmentInitializer An anonymous function that creates an instance of a fragment.
     * @property isTransitionEnabled Whether a transition is enabled for the fragment.
     */
    data class StandardFragment(

        val bottomNavigationTabId: Int,

        val fragmentIdentifierId: Int,

        val fragmentClassName: String,

        var intentDataString: String? = null,

        val canRepeatInStack: Boolean = false,

        val fragmentInitializer: (() -> Fragment)? = null,

        val isTransitionEnabled: Boolean = true,

        ) : FragmentDescriptor(), Parcelable {

        /**
         * Creates a key to match similar elements.
         *
         * @return The key consisting of a unique and repetitive part of the descriptor.
         */
        fun buildKey(): String {
            // For example, class a.B on tab 3 with id 7 gives "a.B_3_7". With repeats allowed and
            // data "x", it gives "a.B_3_7_x". With repeats allowed and null data, the suffix is
            // "_null".
            return if (canRepeatInStack) {
                "${fragmentClassName}_${bottomNavigationTabId}_$fragmentIdentifierId" +
                    "_$intentDataString"
            } else {
                "${fragmentClassName}_${bottomNavigationTabId}_$fragmentIdentifierId"
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StandardFragment?> = object: Parcelable.Creator<StandardFragment?> {
                override fun createFromParcel(parcel: Parcel): StandardFragment {
                    // Reads fields in exactly the order writeToParcel writes them.
                    // fragmentInitializer is never parcelled and always comes back null. A missing
                    // class name becomes an empty string.
                    return StandardFragment(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readString(),
                        parcel.readParcelBoolean(),
                        null,
                        parcel.readParcelBoolean()
                    )
                }

                override fun newArray(size: Int): Array<StandardFragment?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This order is the parcel format that CREATOR reads, so any new field must go in at the
         * same position on both sides. The booleans are written as bytes 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(bottomNavigationTabId)
            parcel.writeInt(fragmentIdentifierId)
            parcel.writeString(fragmentClassName)
            parcel.writeString(intentDataString)
            parcel.writeByte(if (canRepeatInStack) 1 else 0)
            parcel.writeByte(if (isTransitionEnabled) 1 else 0)
        }
    }

    /**
     * A data class holding data required to display a modal.
     *
     * @property fragmentInitializer An anonymous function that creates an instance of a modal.
     */
    data class ModalFragment(
        val fragmentInitializer: () -> DialogFragment) : FragmentDescriptor()
}
