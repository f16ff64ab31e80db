/*
 * Holds two flexbox layouts passed in by the caller and returns the first as the root; nothing
 * here checks whether the second sits inside the first or elsewhere.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxPairBinding implements ViewBinding {
    @NonNull
    public final FlexboxLayout firstFlexbox;
    @NonNull
    public final FlexboxLayout secondFlexbox;

    public FlexboxPairBinding(@NonNull FlexboxLayout firstFlexbox, @NonNull FlexboxLayout secondFlexbox) {
        this.firstFlexbox = firstFlexbox;
        this.secondFlexbox = secondFlexbox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.firstFlexbox;
    }
}
