/*
 * Wraps an already inflated view as a ViewBinding without looking up any children. bind therefore
 * never fails on layout content and simply returns a new wrapper for the given root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding over a View root; callers inflate the layout themselves.
 */
public final class TitleInclude implements ViewBinding {
    @NonNull
    private final View rootView;

    public TitleInclude(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleInclude bind(@NonNull View rootView) {
        return new TitleInclude(rootView);
    }
}
