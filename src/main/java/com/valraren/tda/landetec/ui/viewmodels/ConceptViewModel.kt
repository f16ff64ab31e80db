package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * [BaseViewModel] holding an optional text and an index.
 *
 * This model extends [BaseViewModel], which already implements [Parcelable],
 * therefore only the extra fields of this subclass are manually written
 * and restored inside [writeToParcel] and the Parcel constructor used by [CREATOR].
 */
@StabilityInferred(parameters = 0)
class ConceptViewModel : BaseViewModel {

    /**
     * Optional text of View model.
     */
    var text: String? = ""

    /**
     * index of View model.
     */
    var index = -1

    /**
     * Creates a model with an empty text and no index.
     */
    constructor() : super(-1)

    /**
     * Creates a model with an empty text and the given [index].
     */
    constructor(index: Int) : super(-1) {
        // Both non-Parcel constructors pass -1 as the view type. index stays -1 unless it is given
        // here.
        this.index = index
    }

    /**
     * Secondary constructor required for [Parcelable].
     * It reads values from the [parcel] in the same
     * order they were written inside [writeToParcel].
     */
    constructor(parcel: Parcel) : super(parcel) {
        // text can come back null, since a null text is written as-is. This differs from the empty
        // default of the other constructors.
        text = parcel.readString()
        index = parcel.readInt()
    }

    /**
     * Writes all properties of this object into the given [parcel].
     * Always call the super implementation first.
     *
     * The order of writes MUST match exactly the order used
     * inside the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base fields go first because the Parcel constructor lets super(parcel) consume them
        // before reading text and index.
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeInt(index)
    }

    companion object {

        /**
         * Required Android [Parcelable.Creator] implementation.
         * Android calls it when it needs to read the object from a [Parcel].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConceptViewModel> {

            /**
             * Rebuilds the object by calling the Parcel constructor.
             */
            override fun createFromParcel(parcel: Parcel) = ConceptViewModel(parcel)

            /**
             * Creates an empty array container of the desired size.
             */
            override fun newArray(size: Int): Array<ConceptViewModel?> =
                arrayOfNulls(size)
        }
    }
}
