/*
 * Declares an empty class that ConfigurationUiMapper receives as a constructor dependency.
 */
package app.branerix.mapping

class ConfigurationMarker  {

}
