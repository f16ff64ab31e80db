/*
 * Name and version of one module, as split by SydalioMeta.parseModules from the PluginVersion
 * text. Both default to empty strings.
 */
package app.localization;

/**
 * Model class for Module tag
 */
public class ProjectModule {
    public String version = "";
    public String name = "";

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProjectModule: name = ").append(name);
        builder.append("; version = ").append(version).append(";");
        return builder.toString();
    }
}
