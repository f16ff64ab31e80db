package config

/**
 * Marks components that read the app configuration (ConfigHolder) when they bind.
 */
interface ConfigAware
