package app.marker5

/**
 * The token-data marker AuthManagerImpl keeps as tokenDataGenerator; it carries no state.
 */
object StabilityHolder
