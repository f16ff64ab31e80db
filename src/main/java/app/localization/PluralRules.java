/*
 * Maps an int quantity and language codes to a PluralRule through one chain of checks. Chinese is
 * detected from the long code first. Then two-letter short codes pick a per-language rule,
 * three-letter codes get a one/other split, and any other length stays Other. Every rule works on
 * the raw int with % and switch, so negative quantities give negative remainders. Example: -1 in
 * Russian gives mod10 -1 and ends in Many.
 */
package app.localization;

import com.sydalio.android.Sydalio.PluralRule;

/**
 * Resolves the plural category of a quantity for a language.
 */


public class PluralRules {

    /**
     * Both strings must be non-null. languageLong is used only for the Chinese check, and every
     * later decision reads languageShort.
     */
    public static PluralRule resolvePluralRule(int quantity, String languageLong, String languageShort) {
        PluralRule pluralRule = PluralRule.Other;

        // China
        boolean isZH = languageLong.startsWith("zh-");
        // Only "zh" exactly or a "zh-" prefix counts, so "zh_TW" is not treated as Chinese here
        // and falls through to the short code.
        boolean isShortZH = languageLong.equals("zh");

        boolean isChinese = isZH || isShortZH;
        // Only the length is checked, so any two-char code, listed or not, enters this branch.
        boolean isShort = languageShort.length() == 2;

        if (isChinese) {
            pluralRule = PluralRule.Other;
        } else if (isShort) {
            // Arabic
            if (languageShort.equals("ar")) {
                // Exact 0, 1 and 2 are tested first; larger values use the last two digits.
                // Example: 103 has mod 3 and is Few, 111 has mod 11 and is Many, and 100 or 102
                // fall to Other.
                switch (quantity) {
                    case 0:
                        pluralRule = PluralRule.Zero;
                        break;
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    case 2:
                        pluralRule = PluralRule.Two;
                        break;
                    default:
                        int mod = quantity % 100;

                        if (mod >= 3 && mod <= 10) {
                            pluralRule = PluralRule.Few;
                        } else if (mod >= 11) {
                            pluralRule = PluralRule.Many;
                        } else {
                            pluralRule = PluralRule.Other;
                        }
                        break;
                }
            }
            // Catalan
            else if (languageShort.equals("ca")) {
                if (quantity == 1) {
                    pluralRule = PluralRule.One;
                } else {
                    pluralRule = PluralRule.Other;
                }
            }
            // Croatian
            else if (languageShort.equals("hr")) {
                // Case 1 falls into the 2-4 block when the last two digits are 11, which then
                // returns Many. Example: 21 is One, 22 is Few, 11, 12 and 25 are Many, and 0 is
                // Many. This branch never returns Other.
                int mod = quantity % 10;

                switch (mod) {
                    case 1:
                        if (quantity % 100 != 11) {
                            pluralRule = PluralRule.One;
                            break;
                        }
                        //fall through
                    case 2:
                    case 3:
                    case 4:
                        switch (quantity % 100) {
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                pluralRule = PluralRule.Many;
                                break;
                            default:
                                pluralRule = PluralRule.Few;
                                break;
                        }
                        break;
                    default:
                        pluralRule = PluralRule.Many;
                        break;
                }
            }
            // Czech
            else if (languageShort.equals("cs")) {
                // Compares the exact quantity, not a remainder. Example: 3 is Few but 23 is Other.
                switch (quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    case 2:
                    case 3:
                    case 4:
                        pluralRule = PluralRule.Few;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Danish
            else if (languageShort.equals("da")) {
                // Like nl, en, de, fi, el, hu, it, nb, nn, pt, es and sv below, only exactly 1 is
                // One.
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Dutch
            else if (languageShort.equals("nl")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // English
            else if (languageShort.equals("en")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // French
            else if (languageShort.equals("fr")) {
                // Both 0 and 1 are One, so a count of zero reads as singular. 2 is Other.
                switch(quantity) {
                    case 0:
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // German
            else if (languageShort.equals("de")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Finnish
            else if (languageShort.equals("fi")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Greek
            else if (languageShort.equals("el")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Hebrew
            else if (languageShort.equals("he")) {
                // Exact 1 and 2 get One and Two, and 3 to 10 are Other. Any other value is Many
                // when divisible by 10. Example: 0, 20 and 110 are Many, while 11 is Other.
                int mod = quantity % 10;

                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    case 2:
                        pluralRule = PluralRule.Two;
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        pluralRule = PluralRule.Other;
                        break;
                    default:
                        if (mod == 0) {
                            pluralRule = PluralRule.Many;
                        } else {
                            pluralRule = PluralRule.Other;
                        }
                        break;
                }
            }
            // Hungarian
            else if (languageShort.equals("hu")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Indonesian
            else if (languageShort.equals("id")) {
                // Like ja, ko, ms, th, tr and vi below, every quantity is Other.
                pluralRule = PluralRule.Other;
            }
            // Italian
            else if (languageShort.equals("it")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Japanese
            else if (languageShort.equals("ja")) {
                pluralRule = PluralRule.Other;
            }
            // Korean
            else if (languageShort.equals("ko")) {
                pluralRule = PluralRule.Other;
            }
            // Latvian
            else if (languageShort.equals("lv")) {
                // Example: 0 is Zero, 1, 21 and 101 are One, and 11, 2 and 10 are Many. This
                // branch never returns Other.
                int mod10 = quantity % 10;
                int mod100 = quantity % 100;

                if (quantity == 0) {
                    pluralRule = PluralRule.Zero;
                } else if ((quantity == 1) || ((mod10 == 1) && (mod100 != 11))) {
                    pluralRule = PluralRule.One;
                } else {
                    pluralRule = PluralRule.Many;
                }
            }
            // Malay
            else if (languageShort.equals("ms")) {
                pluralRule = PluralRule.Other;
            }
            // Norwegian Bokmal
            else if (languageShort.equals("nb")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Norwegian Nynorsk
            else if (languageShort.equals("nn")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Polish
            else if (languageShort.equals("pl")) {
                // Only exactly 1 is One, so 21 ends in Many. Last digit 2 to 4 gives Few unless
                // the last two digits are 12 to 14. Example: 22 is Few, 12 and 5 are Many.
                int mod10 = quantity % 10;
                int mod100 = quantity % 100;

                if (quantity == 1) {
                    pluralRule = PluralRule.One;
                } else if ((mod10 == 2) || (mod10 == 3) || (mod10 == 4)) {
                    switch(mod100) {
                        case 12:
                        case 13:
                        case 14:
                            pluralRule = PluralRule.Many;
                            break;
                        default:
                            pluralRule = PluralRule.Few;
                            break;
                    }
                } else
                    pluralRule = PluralRule.Many;
            }

            // Portuguese
            else if (languageShort.equals("pt")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }

            // Romanian
            else if (languageShort.equals("ro")) {
                // Example: 1 is One, 0, 5 and 119 are Few (last two digits 2 to 19), and 20 and
                // 101 are Other.
                int mod100 = quantity % 100;

                if (quantity == 1) {
                    pluralRule = PluralRule.One;
                } else if ((quantity == 0) ||
                           ((mod100 > 1) && (mod100 <= 19))) {
                    pluralRule = PluralRule.Few;
                } else {
                    pluralRule = PluralRule.Other;
                }
            }

            // Russian
            else if (languageShort.equals("ru")) {
                // Teens are checked before the last digit, so 11 to 14 and 111 to 114 are Many.
                // Example: 21 is One, 23 is Few, 25 and 0 are Many.
                int mod10 = quantity % 10;
                int mod100 = quantity % 100;
                switch(mod100) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        pluralRule = PluralRule.Many;
                        break;
                    default:
                        if (mod10 == 1) {
                            pluralRule = PluralRule.One;
                        } else if ((mod10 == 2) ||
                                   (mod10 == 3) ||
                                   (mod10 == 4)) {
                            pluralRule = PluralRule.Few;
                        } else {
                            pluralRule = PluralRule.Many;
                        }

                        break;
                }
            }
            // Spanish
            else if (languageShort.equals("es")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Slovak
            else if (languageShort.equals("sk")) {
                // The same exact-value split as Czech, so 22 is Other.
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    case 2:
                    case 3:
                    case 4:
                        pluralRule = PluralRule.Few;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Swedish
            else if (languageShort.equals("sv")) {
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                            pluralRule = PluralRule.Other;
                        break;
                }
            }
            // Thai
            else if (languageShort.equals("th")) {
                pluralRule = PluralRule.Other;
            }
            // Turkish
            else if (languageShort.equals("tr")) {
                pluralRule = PluralRule.Other;
            }
            // Ukrainian
            else if (languageShort.equals("uk")) {
                // Follows the same steps as Russian. Example: 31 is One, 112 is Many, and 44 is
                // Few.
                int mod10 = quantity % 10;
                int mod100 = quantity % 100;
                switch(mod100) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        pluralRule = PluralRule.Many;
                        break;
                    default:
                        if (quantity % 10 == 1) {
                            pluralRule = PluralRule.One;
                        } else if ((mod10 == 2) ||
                                   (mod10 == 3) ||
                                   (mod10 == 4)) {
                            pluralRule = PluralRule.Few;
                        } else {
                            pluralRule = PluralRule.Many;
                        }

                        break;
                }
            }
            // Vietnamese
            else if (languageShort.equals("vi")) {
                pluralRule = PluralRule.Other;
            }
            else {

                // Two-letter codes not listed above fall back to the one/other split.
                switch(quantity) {
                    case 1:
                        pluralRule = PluralRule.One;
                        break;
                    default:
                        pluralRule = PluralRule.Other;
                        break;
                }
            }
        }
        // three-letter language codes
        else if (languageShort.length() == 3)
        {
            // Every three-letter code shares this split, with only exactly 1 as One.
            switch(quantity) {
                case 1:
                    pluralRule = PluralRule.One;
                    break;
                default:
                    pluralRule = PluralRule.Other;
                    break;
            }
        }

        // An empty or longer short code, and every Chinese code, returns the initial Other.
        return pluralRule;
    }
}
