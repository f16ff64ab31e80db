/*
 * Holds the raw attribute strings of one Preference element from the Sydalio meta XML.
 * SydalioMeta.loadFromAssets builds one at each Preference start tag, and
 * SydalioMeta.findPreference looks it up by key and layoutName. Unlike MenuModel, no $
 * placeholders are resolved.
 */
package app.localization;

import org.xmlpull.v1.XmlPullParser;

/**
 * Model class for Preference item tag
 */
public class PreferenceModel {
    /**
     * Matched against the requested key in both passes of findPreference.
     */
    public String key;
    public String title;
    public String summary;
    /**
     * Lets findPreference prefer an entry for one layout. Without such a match, it falls back to
     * the key alone.
     */
    public String layoutName;
    public String positiveButtonText;
    public String negativeButtonText;
    public String dialogMessage;
    public String switchTextOn;
    public String switchTextOff;
    public String summaryOff;
    public String summaryOn;
    public String dialogTitle;
    public String entries;

    /**
     * Reads every attribute of the parser's current start tag, so the parser must sit on a
     * Preference start tag. Unknown names are ignored, and absent ones leave their field null.
     */
    public PreferenceModel(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            final String attrName = parser.getAttributeName(i);
            final String attrValue = parser.getAttributeValue(i);

            switch (attrName) {
                case "key":
                    key = attrValue;
                    break;
                case "title":
                    title = attrValue;
                    break;
                case "summary":
                    summary = attrValue;
                    break;
                case "layoutName":
                    layoutName = attrValue;
                    break;
                case "positiveButtonText":
                    positiveButtonText = attrValue;
                    break;
                case "negativeButtonText":
                    negativeButtonText = attrValue;
                    break;
                case "dialogMessage":
                    dialogMessage = attrValue;
                    break;
                case "switchTextOn":
                    switchTextOn = attrValue;
                    break;
                case "switchTextOff":
                    switchTextOff = attrValue;
                    break;
                case "summaryOff":
                    summaryOff = attrValue;
                    break;
                case "summaryOn":
                    summaryOn = attrValue;
                    break;
                // entries and entryValues share one field, so whichever comes later in the tag
                // wins. For example, entries="@array/a" followed by entryValues="@array/b" leaves
                // "@array/b".
                case "entries":
                case "entryValues":
                    entries = attrValue;
                    break;
                case "dialogTitle":
                    dialogTitle = attrValue;
                    break;
            }
        }

    }
}
