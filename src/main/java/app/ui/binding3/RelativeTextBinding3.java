/*
 * Binds a RelativeLayout root to a single title TextView; the constructor stores both and getRoot
 * returns the RelativeLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding3 implements ViewBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final TextView title;

    public RelativeTextBinding3(@NonNull RelativeLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
