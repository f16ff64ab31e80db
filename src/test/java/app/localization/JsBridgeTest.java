/*
 * Checks that updateGroups, called on a new bridge over a WebView shown in a bare activity, makes
 * the page call SydalioUpdateGroupsFinished with the given tag and false.
 */
package app.localization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page's bridge to the translation SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeTest {

    @Test
    public void updateGroupsBeforeTheSdkIsReadyReportsFailureToThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        new JsBridge(webView).updateGroups("home,trips", "", ",", "done");
        // The main looper's queued tasks run first, so any work the bridge posted there has loaded
        // its URL before the assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:SydalioUpdateGroupsFinished('done', false)", shadowOf(webView).getLastLoadedUrl());
    }
}
