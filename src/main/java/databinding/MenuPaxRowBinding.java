/*
 * Gives typed access to the three child views of a row layout. bind searches under the root for
 * pax_dropdown, pax_layout and pax_tv in that order and leaves the labeled block at the first id
 * with no match. It then turns that id into a resource name for a NullPointerException message.
 * Only when all three are found is the root cast to ConstraintLayout and the binding built.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

/**
 * View binding for R.layout.menu_pax_row; bind looks its views up by id under the root.
 */
public final class MenuPaxRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoCompleteTextView paxDropdown;

    @NonNull
    public final TextInputLayout paxLayout;

    @NonNull
    public final TextView paxTv;

    public MenuPaxRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AutoCompleteTextView paxDropdown,
            @NonNull TextInputLayout paxLayout,
            @NonNull TextView paxTv) {
        // Fields are final and set only here, so a binding always refers to the views it was built
        // with.
        this.rootView = rootView;
        this.paxDropdown = paxDropdown;
        this.paxLayout = paxLayout;
        this.paxTv = paxTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuPaxRowBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so the failing id survives the break and reaches the
        // error message.
        int id;
        missingId: {
            id = R.id.pax_dropdown;
            AutoCompleteTextView paxDropdown = ViewBindings.findChildViewById(rootView, id);
            if (paxDropdown == null) {
                break missingId;
            }

            id = R.id.pax_layout;
            TextInputLayout paxLayout = ViewBindings.findChildViewById(rootView, id);
            if (paxLayout == null) {
                break missingId;
            }

            id = R.id.pax_tv;
            TextView paxTv = ViewBindings.findChildViewById(rootView, id);
            if (paxTv == null) {
                break missingId;
            }

            return new MenuPaxRowBinding(
                    (ConstraintLayout) rootView,
                    paxDropdown,
                    paxLayout,
                    paxTv);
        }
        // Example: if pax_dropdown is found but pax_layout is not, pax_tv is never searched and
        // the message ends with id/pax_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
