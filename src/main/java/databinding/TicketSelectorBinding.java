/*
 * Binds a layout by its ConstraintLayout root alone. No child view has a field, so bind searches
 * for nothing.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.ticket_selector; bind looks its views up by id under the root.
 */
public final class TicketSelectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public TicketSelectorBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the cast can fail here: a root of any other type throws ClassCastException.
     */
    @NonNull
    public static TicketSelectorBinding bind(@NonNull View rootView) {
        return new TicketSelectorBinding((ConstraintLayout) rootView);
    }
}
