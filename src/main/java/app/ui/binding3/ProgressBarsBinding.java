/*
 * Holds two MaterialProgressBar references, the root and progressBar, both set by the caller;
 * getRoot returns the first. WebViewLayoutBinding nests an instance of this class as its
 * progressBars field.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ProgressBarsBinding implements ViewBinding {
    @NonNull
    public final MaterialProgressBar rootView;

    @NonNull
    public final MaterialProgressBar progressBar;

    public ProgressBarsBinding(@NonNull MaterialProgressBar rootView,
                               @NonNull MaterialProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
