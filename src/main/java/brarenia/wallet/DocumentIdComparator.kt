package brarenia.wallet

import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel

// Sorts documents by id, highest id first.
class DocumentIdComparator<T> : Comparator<T> {
    /**
     * Both arguments must be wallet document models, otherwise the cast throws ClassCastException.
     */
    override fun compare(a: T, b: T) = compareValues(
        (b as BrareNiaWalletDocumentUIModel).id,
        (a as BrareNiaWalletDocumentUIModel).id
    )
}
