/*
 * Checks that normalizeFormat rewrites a %@ placeholder to %s while keeping an earlier %d, and
 * returns null when nothing needs rewriting.
 */
package app.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Translation formats rewritten for java.util.Formatter. */
public class FormatConverterTest {

    @Test
    public void rewritesAnObjectPartAfterAnUnchangedIntegerPart() {
        FormatConverter converter = new FormatConverter();
        assertEquals("%d of %s", converter.normalizeFormat("%d of %@"));
        assertNull(converter.normalizeFormat("%d of %s"));
    }
}
