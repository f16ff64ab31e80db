/*
 * Declares an empty class with an empty nested Holder class, passed to ConfigurationUiMapper as
 * sectionHolder.
 */
package app.branerix.mapping

class ConfigurationSectionHolder {
    class Holder {

    }

}
