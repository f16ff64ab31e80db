package app.localization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites iOS-style format strings into ones java.util.Formatter accepts. A non-null result
 * always differs from the input.
 */
public class FormatConverter {

    // translates from ObjC format to Java format
    public final Pattern formatPattern = Pattern
            .compile("\\%(\\d+\\$)?([-+0#])?(\\d+|\\*)?(\\.(\\d+|\\*))?((\\d+\\$)|(<))?(hh?|ll?|L|z|j|t|T)?[DdiuUfFeEgGxXoOscpaA@yjmYHIklMSLNpzZQbBhCtT]");

    public final Pattern lengthModifierPattern = Pattern.compile("[hh?|ll?|L|z|j|t|T]");

    // look for date conversions specified in ObjC and Java
    public final Pattern conversionPattern = Pattern.compile("[H|I|k|l|M|S|L|N|p|z|Z|s|Q|B|b|h|A|a|C|Y|y|j|m|d|e]");

    // Rosetta-stone, with fallbacks, being a map of iOS converters to Java ones
    public final Map<String,String> conversionMap  = Collections.unmodifiableMap(new HashMap<String,String>() {
        {
            // Keys are iOS conversion characters, values the Java ones. @ (object) becomes s.
            // Unsigned and capital variants such as u, U, D and O fold onto their signed Java
            // forms.
            put("@","s");
            put("d", "d");
            put("D", "d");
            put("x","x");
            put("X","X");
            put("o","o");
            put("O","o");
            put("f","f");
            put("e","e");
            put("g","g");
            put("G","G");
            put("c","c");
            put("C","C");
            put("s","s");
            put("S","S");
            put("a","a");
            put("A","A");
            put("F", "f");
            put("i", "d");
            put("u", "d");
            put("U", "d");
            put("p", "d");
            put("E", "E");
            put("b", "b");
            put("B", "B");
        }
    });

    /**
     * Returns null for null or empty input, for a string with no format parts, and when the result
     * equals the input.
     */
    public final String normalizeFormat(String objcFormat) {

        // Check for null, empty inputs and length modifiers:
        // They are not supported on Android, so strip them:
        //   -- (note: length modifiers are okay if they are specified with the date converters)
        //
        if (objcFormat == null || objcFormat.isEmpty())
            return null;

        // Only the copy is rewritten, so objcFormat stays the original for the change checks
        // below.
        String normalizedFormat = objcFormat;

        // match all format parts, such as %d, %@ or %1$s and the like:
        Matcher m = formatPattern.matcher(normalizedFormat);

        // Keep all matches in a list:
        List<String> allMatches = new ArrayList<String>();
        // All parts are collected before any rewriting, so replacements never disturb a live
        // matcher. A repeated part such as two %@ appears twice here; the first replace rewrites
        // every copy, and the second finds nothing left to change.
        while (m.find()) {
            allMatches.add(m.group());
        }

        // Now check if there are any matches:
        if (allMatches.size() > 0)
        {
            String conversion;

            // process them all, one by one:
            for (String match : allMatches)
            {
                // parse out the conversion character, i.e. if we have %@, then it is @:
                conversion = match.substring(match.length() - 1);
                // Every match has at least two characters (% plus the conversion), so this index
                // is valid. A t or T here marks a date conversion such as %tY, which is left as it
                // is.
                char secondToLast = match.charAt(match.length() - 2);

                // We got a valid conversion part, and it's not a Date format converter:
                if (conversionMap.containsKey(conversion) &&            // we got a valid conversion
                        !(secondToLast == 't' || secondToLast == 'T')) // it is not a date format
                {
                    //
                    // Cannot use length modifiers with conversion parts in Java/Android.
                    // We try to fix this, if possible:

                    Matcher lengthModifierMatcher;
                    lengthModifierMatcher = lengthModifierPattern.matcher(match); // match the length modifiers

                    int count = 0; // count the number of matches of this format part

                    // Only whether anything matched matters, not how many times.
                    while (lengthModifierMatcher.find()) { count++; }

                    // if matched, something like %lld was found
                    if (count > 0)
                    {
                        // Fall back, and replace it with just %s
                        normalizedFormat = normalizedFormat.replaceAll(Pattern.quote(match), "%s");
                    }
                    //
                    // We fall back to converted conversion part + any flags + any index
                    else
                    {
                        // get the the corresponding Java conversion:
                        String javaConversion = conversionMap.get(conversion);

                        // replace format part, by removing the last char, and appending the converted one:
                        normalizedFormat = normalizedFormat.replace(match, match.substring(0, match.length() - 1) + javaConversion);

                        // Now check if this /actually/ caused any changes in the format:
                        if (normalizedFormat.equals(objcFormat))
                        {
                            // unchanged so far (such as %d): go on with the later parts; the check
                            // after the loop returns null if none of them changed the format.
                            continue;
                        }
                    }
                }
                //
                // We might have a Date conversion, which iOS supports:
                else if (!(conversionPattern.matcher(conversion).matches() && (secondToLast == 'T' || secondToLast == 't'))) // not a date conversion!?
                {
                    // not a recognizable conversion - match the length modifiers, just so we can be sure:
                    if ((lengthModifierPattern.matcher(match)).matches())
                    {
                        //
                        // Cannot use undocumented format parts in Java/Android.
                        // We fix that by replacing the entire thing:
                        normalizedFormat = normalizedFormat.replace(match, "%s");
                    }


                }
            }


            // now return, if any changes, or return null:
            if (normalizedFormat == null || objcFormat.equals(normalizedFormat)) {
                // Null signals that no rewrite was made.
                return null;
            } else {
                return normalizedFormat;
            }
        }
        else
        {
            return null;
        }
    }




}
