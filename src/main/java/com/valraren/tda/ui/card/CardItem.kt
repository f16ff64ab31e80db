package com.valraren.tda.ui.card

class CardItem(
    val id: String,
    val title: String,
    val imageUrl: String,
    val deeplink: String,
    val testTag: String
) {
    val viewType: Int = 2

    /** Lines of title shown before it is cut off with an ellipsis. */
    val maxLines: Int = 2

    /**
     * For cards without a deeplink; deeplink is set to empty.
     */
    constructor(
        id: String,
        title: String,
        imageUrl: String,
        testTag: String
    ) : this(
        id,
        title,
        imageUrl,
        "",
        testTag
    )
}
