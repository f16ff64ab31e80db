/*
 * Gives typed access to the discount dialog's views: two buttons, a title, an editable code field,
 * and an error title and description. bind resolves all six ids in field order under the root. It
 * constructs the binding only if every one is present, and otherwise throws naming the first
 * absent id. There are no nested bindings here, so every field is a plain widget taken straight
 * from the hierarchy.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.discount_fragment; bind looks its views up by id under the root.
 */
public final class DiscountFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatButton btnDismiss;

    @NonNull
    public final AppCompatTextView dialogTitle;

    /**
     * This is the only editable field, typed as AppCompatEditText, so if the view under
     * discount_code is not an AppCompatEditText, the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatEditText discountCode;

    @NonNull
    public final AppCompatTextView errorDescription;

    @NonNull
    public final AppCompatTextView errorTitle;

    /**
     * Assigns the fields in argument order and validates nothing, so only bind ensures the views
     * came from under one root.
     */
    public DiscountFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton actionButton,
            @NonNull AppCompatButton btnDismiss,
            @NonNull AppCompatTextView dialogTitle,
            @NonNull AppCompatEditText discountCode,
            @NonNull AppCompatTextView errorDescription,
            @NonNull AppCompatTextView errorTitle) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.btnDismiss = btnDismiss;
        this.dialogTitle = dialogTitle;
        this.discountCode = discountCode;
        this.errorDescription = errorDescription;
        this.errorTitle = errorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Worked case: if error_description is missing but the other five exist, the first four
     * lookups pass and the fifth returns null. That leaves id at R.id.error_description, and the
     * exception names it, while error_title is never looked up.
     */
    @NonNull
    public static DiscountFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The report after the block names the right view only because id is set before each
            // lookup; moving an assignment after its lookup would mislabel the error.
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.btn_dismiss;
            AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.discount_code;
            AppCompatEditText discountCode = ViewBindings.findChildViewById(rootView, id);
            if (discountCode == null) {
                break missingId;
            }

            id = R.id.error_description;
            AppCompatTextView errorDescription = ViewBindings.findChildViewById(rootView, id);
            if (errorDescription == null) {
                break missingId;
            }

            id = R.id.error_title;
            AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null views; the root cast requires
            // the top view to be a ConstraintLayout.
            return new DiscountFragmentBinding(
                    (ConstraintLayout) rootView,
                    actionButton,
                    btnDismiss,
                    dialogTitle,
                    discountCode,
                    errorDescription,
                    errorTitle);
        }
        // The thrown type is NullPointerException, which is unchecked, so callers get no
        // compile-time prompt to handle it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
