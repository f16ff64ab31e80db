package config

/**
 * Marks screens that follow the app configuration (ConfigHolder) through their lifecycle.
 */
interface ConfigListener : ConfigAware
