package app.context;

import java.util.List;

import com.sydalio.android.b_2;

public class ConfigSyncTask implements Runnable {

	public final b_2 sydalio;
	public final boolean force;
	public final ResultCallback callback;
	public final String tag;
	public final List tags;
	public final String locale;

	/**
	 * This is the only constructor, so tags and locale are always null when passed to x.
	 */
	public ConfigSyncTask (final b_2 sydalio, final String tag, final boolean force, final ResultCallback callback) {

		this.sydalio = sydalio;
		this.tag = tag;
		this.tags = null;
		this.force = force;
		this.locale = null;
		this.callback = callback;
	}

	@Override
	public void run() {

		// The visible window views are read when the task runs, not when it is built.
		this.sydalio.x(SydalioHelper.getVisibleWindowViews(), this.tag, this.tags, this.force, this.locale, this.callback);
	}
}
