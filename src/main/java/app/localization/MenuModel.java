/*
 * Holds the attributes of one Menu element from the Sydalio meta XML. SydalioMeta.loadFromAssets
 * builds one whenever it meets a Menu start tag.
 */
package app.localization;

import org.xmlpull.v1.XmlPullParser;

/**
 * Model class for Menu item tag
 */
public class MenuModel {
    public String id;
    public String title;
    public String titleCondensed;
    public String layoutName;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MenuModel: id = ").append(id);
        builder.append("; title = ").append(title);
        builder.append("; titleCondensed = ").append(titleCondensed);
        builder.append("; layoutName = ").append(layoutName).append(";");
        return builder.toString();
    }

    /**
     * Reads every attribute of the parser's current start tag, so the parser must sit on that tag.
     * Unknown attribute names are ignored, and absent ones leave their field null.
     */
    public MenuModel(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            final String attrName = parser.getAttributeName(i);
            final String attrValue = parser.getAttributeValue(i);

            switch (attrName) {
                case "layoutName":
                    layoutName = attrValue;
                    break;
                case "id":
                    id = attrValue;
                    break;
                case "title":
                    title = attrValue;
                    break;
                case "titleCondensed":
                    titleCondensed = attrValue;
                    break;
            }

            // This check runs after every attribute, so $id resolves to whatever id holds at that
            // moment. If id="home" comes first, title="$id" becomes "home". If title comes first,
            // it becomes null.
            if (title != null && title.equals("$id")) {
                title = id;
            }

            // $title and $id resolve the same way, to the title or id read so far.
            if (titleCondensed != null) {
                if (titleCondensed.equals("$title")) {
                    titleCondensed = title;
                } else if (titleCondensed.equals("$id")) {
                    titleCondensed = id;
                }
            }
        }

    }
}
