package app.localization;

/**
 * Set when Sydalio starts under a test runner (Robolectric).
 */
public class TestMode {
    public static volatile boolean enabled = false;
}
