package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding without a root view.
 */
public final class HiddenBinding implements ViewBinding {
    /**
     * No fields or constructor are declared, so nothing is bound.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

}
