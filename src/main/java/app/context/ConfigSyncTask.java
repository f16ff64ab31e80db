/*
 * Runnable that asks the Sydalio manager to capture the currently visible windows under a tag and
 * report back through the callback.
 */
package app.context;

import java.util.List;

import com.sydalio.android.SydalioManager;

public class ConfigSyncTask implements Runnable {

	public final SydalioManager sydalio;
	public final boolean force;
	public final ResultCallback callback;
	public final String tag;
	public final List tags;
	public final String locale;

	public ConfigSyncTask (final SydalioManager sydalio, final String tag, final boolean force, final ResultCallback callback) {

		this.sydalio = sydalio;
		this.tag = tag;
		// The only constructor leaves tags and locale null, so run always passes null for both.
		this.tags = null;
		this.force = force;
		this.locale = null;
		this.callback = callback;
	}

	@Override
	public void run() {

		// The visible window views are gathered when run executes, not at construction.
		this.sydalio.captureScreenshotOfView(LocalizationHelper.getVisibleWindowViews(), this.tag, this.tags, this.force, this.locale, this.callback);
	}
}
