/*
 * Parses a Sydalio configuration XML from the app's assets into lookup tables: menu and preference
 * models, allowed strings, modules, the package name and per-locale reference strings.
 * loadFromAssets walks the document with a pull parser and carries state across events. The last
 * start tag name decides how the following text is used. The current ReferenceStrings locale tag
 * and its map collect ReferenceString values until the block closes. findMenu and findPreference
 * then search the collected models, trying a layout-specific match before a match by id or key
 * alone. Each load adds to the same collections.
 */
package app.localization;

import android.content.Context;
import android.util.Xml;

import app.context.LocalizationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class defines all options sydalio config may contain
 */
public class SydalioMeta {

    /**
     * Maps a locale tag (from LocalizationHelper.getLocaleTag) to a Map from reference string key to
     * text, with one entry for each ReferenceStrings element.
     */
    public final HashMap referencedStrings = new HashMap();
    /**
     * strings listed in the AllowStrings tag
     */
    public final HashSet allowStrings = new HashSet();
    /**
     * list of all modules in the project
     */
    public final HashSet<ProjectModule> modules = new HashSet<ProjectModule>();
    /**
     * list of all layout specific menus of current project.
     */
    public final ArrayList<MenuModel> menus = new ArrayList<MenuModel>();

    /**
     * Kept in document order, so findPreference returns the earliest matching entry.
     */
    public final ArrayList<PreferenceModel> preferences = new ArrayList<PreferenceModel>();
    /**
     * package name of application
     */
    public String packageName;
    public boolean loaded = false;

    /**
     * Loads the sydalio meta values from an XML file in the assets folder
     *
     * @param context       context used to open the asset
     * @param fileName      name of the asset file
     * @param setMetaValues whether the PackageName tag is stored
     */
    public final void loadFromAssets(final Context context, final String fileName, boolean setMetaValues) throws IOException, XmlPullParserException {
        // Declared outside the try so the finally block can close it even when opening or parsing
        // throws.
        InputStream stream = null;
        try {
            stream = context.getAssets().open(fileName);

            XmlPullParser parser = Xml.newPullParser();
            // A null encoding makes the pull parser detect the encoding from the document itself.
            parser.setInput(stream, null);

            int event = parser.getEventType();
            // refStrings is the map of the ReferenceStrings block being read. name is the last
            // start tag, cleared at each end tag. tag is that block's locale tag, and key is the
            // pending ReferenceString key.
            Map refStrings = null;
            String name = "";
            String tag = "";
            String key = "";

            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        switch (name) { //parent tag
                            case "Menu":
                                // MenuModel reads its attributes while the parser still sits on
                                // this start tag.
                                final MenuModel menu = new MenuModel(parser);
                                menus.add(menu);
                                break;
                            case "Preference":
                                final PreferenceModel preference = new PreferenceModel(parser);
                                preferences.add(preference);
                                break;
                            case "ReferenceStrings":
                                // The lang attribute sets the tag whose stored strings this block
                                // extends, and under which it is stored when its end tag is reached.
                                for (int i = 0; i < parser.getAttributeCount(); i++) {
                                    if ("lang".equals(parser.getAttributeName(i))) {
                                        tag = LocalizationHelper.getLocaleTag(parser.getAttributeValue(i));
                                    }
                                }
                                // With a null tag, refStrings stays as the previous block's end
                                // left it, which is null, so this block's strings are not stored.
                                if (tag == null) {
                                    AppLog.error("SydalioMeta: parse reference strings no language found?");
                                    break;
                                }
                                // Reusing an existing map lets several blocks with the same lang,
                                // or repeated loads, add to one table, with later values replacing
                                // earlier ones for the same key.
                                if (referencedStrings.get(tag) != null)
                                    refStrings = (Map) referencedStrings.get(tag);
                                else
                                    refStrings = new HashMap();
                                break;
                            case "ReferenceString":
                                for (int i = 0; i < parser.getAttributeCount(); i++) {
                                    if ("key".equals(parser.getAttributeName(i))) {
                                        // Kept until the element's text arrives as a separate TEXT
                                        // event.
                                        key = parser.getAttributeValue(i);
                                    }
                                }
                                break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The block's map is stored only here, and the state is reset so the next
                        // block starts with a fresh tag and map.
                        if ("ReferenceStrings".equals(parser.getName())) {
                            referencedStrings.put(tag, refStrings);
                            tag = "";
                            refStrings = null;
                        }
                        parser.getText();
                        // Clearing name keeps whitespace text that follows an end tag from being
                        // read as the previous element's content.
                        name = "";
                        break;
                    case XmlPullParser.TEXT:
                        // Text is interpreted by the name of the start tag that came just before
                        // it.
                        switch (name) {// tag, not a child begin
                            case "AllowStrings":
                                String allowStr = parser.getText();
                                int size = 0;
                                int newstart = 0;
                                // Splits on commas and drops empty pieces, while spaces stay part
                                // of each name. For example, "a,,b," adds "a" and "b", and " a, b"
                                // adds " a" and " b".
                                char[] content = allowStr.toCharArray();
                                for (int i = 0, n = content.length; i < n; i++) {
                                    if (content[i] == ',') {
                                        if (size > 0) {
                                            allowStrings.add(new String(content, newstart, size));
                                        }
                                        newstart = i + 1;
                                        size = 0;
                                    } else {
                                        size++;
                                    }
                                }
                                if (size > 0) {
                                    allowStrings.add(new String(content, newstart, size));
                                }
                                break;
                            case "PackageName":
                                // With setMetaValues false, any packageName from an earlier load
                                // is kept.
                                if (setMetaValues)
                                    this.packageName = parser.getText();
                                break;
                            case "PluginVersion":
                                String version = parser.getText();
                                parseModules(version);
                                break;
                            case "ReferenceString":
                                String value = parser.getText();
                                // Clearing key lets each key attribute store at most one value.
                                // Text with no pending key, or outside a ReferenceStrings block,
                                // is dropped.
                                if (key != null && value != null && refStrings != null) {
                                    refStrings.put(key, value);
                                    key = null;
                                }
                                break;
                        }
                        break;
                }

                event = parser.next();
            }
        } finally {
            if (stream != null)
                stream.close();
        }
    }

    /**
     * Looks first for a menu matching both layout and id, then for any menu with that id. With
     * entries (layout "main", id "a") and (no layout, id "a"), findMenu("main", "a") returns the
     * first entry, while findMenu("other", "a") returns whichever comes first in menus. menuId
     * must be non-null because it is dereferenced.
     */
    public final MenuModel findMenu(final String layoutName, final String menuId) {
        // A null layoutName skips straight to the id-only search.
        if (layoutName != null) {
            for (final MenuModel menu : menus) {
                if (layoutName.equals(menu.layoutName) && menuId.equals(menu.id)) {
                    return menu;
                }
            }
        }

        for (final MenuModel menu : menus) {
            if (menuId.equals(menu.id)) {
                return menu;
            }
        }

        return null;
    }

    public final PreferenceModel findPreference(String layoutName, String prefKey) {

        // Unlike findMenu, a null layoutName returns null instead of trying the key-only search.
        if (layoutName == null || prefKey == null)
            return null;

        for (final PreferenceModel preference : preferences) {
            if (layoutName.equals(preference.layoutName) && prefKey.equals(preference.key)) {
                return preference;
            }
        }

        for (final PreferenceModel preference : preferences) {
            if (prefKey.equals(preference.key)) {
                return preference;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SydalioMeta : allowStrings: ").append(allowStrings.size());
        builder.append("; modules : ").append(modules.size());
        builder.append(" package name : ").append(packageName).append("; referenced strings: (languages: ").append(referencedStrings.keySet().size())
                .append("; references: ");
        // Sums the entries of every locale map to give the total number of reference strings.
        int references = 0;
        Iterator it = referencedStrings.entrySet().iterator();
        while (it.hasNext()) {
            Map langStrings = (Map) ((Map.Entry) it.next()).getValue();
            references += langStrings.size();
        }

        builder.append(references).append(")");
        return builder.toString();
    }

    /**
     * Expects comma-separated name:version pairs, so "core:1.2,ui:3.0" yields core/1.2 and ui/3.0.
     * The split is at the first colon, so "a:1:2" gives name a and version 1:2. An entry without a
     * colon makes substring throw StringIndexOutOfBoundsException. Because ProjectModule does not
     * override equals, the set keeps duplicate entries.
     */
    public final void parseModules(String data) {
        String[] mods = data.split(",");
        for (String mod : mods) {
            ProjectModule module = new ProjectModule();
            module.name = mod.substring(0, mod.indexOf(":"));
            module.version = mod.substring(mod.indexOf(":") + 1, mod.length());
            modules.add(module);
        }
    }
}
