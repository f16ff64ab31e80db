package tracking.metadata

/**
 * Stores app environment and configuration
 */
class AppContext(val context: AppEnvironment)
