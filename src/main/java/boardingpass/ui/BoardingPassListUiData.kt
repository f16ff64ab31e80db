package boardingpass.ui

/**
 * Both default to null, so an unset list differs from an empty one.
 */
data class BoardingPassListUiData(
    val list: List<ListItem>? = null,
    val contentCard: ContentCard? = null
)
