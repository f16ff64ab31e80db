package braze

/**
 * Content card mapper instance held by [BrazeContentCardSource]; it has no members.
 */
internal object ContentCardMapper
