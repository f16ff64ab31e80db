package app.ixvetec

/**
 * Common type of the destination tab content providers (ContentProviderImpl, AlraNiaProvider).
 * It declares no members; each provider only holds what it is given.
 */
interface ContentProvider
