/*
 * Groups a WebView with a nested ProgressBarsBinding under a constraint-layout root, so the
 * progress bars are reached through progressBars.progressBar or progressBars.rootView. All three
 * come from the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBarsBinding progressBars;

    @NonNull
    public final WebView webView;

    public WebViewLayoutBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ProgressBarsBinding progressBars, @NonNull WebView webView) {
        this.rootView = rootView;
        this.progressBars = progressBars;
        this.webView = webView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
