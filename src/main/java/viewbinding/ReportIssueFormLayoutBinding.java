/*
 * Builds and binds a form layout. inflate creates R.layout.report_issue_form_layout and passes its
 * LinearLayout root to bind. bind finds three pairs of a ValidatableTextInputLayout and a
 * TextInputEditText, whose ids refer to user name, user email and issue text. Each view is looked
 * up by its own id from the root, so each layout and its edit text are separate fields that
 * callers use independently. Any absent view aborts binding with a NullPointerException naming its
 * id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

/**
 * View binding for R.layout.report_issue_form_layout; bind looks its views up by id under the root.
 */
public final class ReportIssueFormLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ValidatableTextInputLayout reportIssueUserName;

    @NonNull
    public final TextInputEditText reportIssueUserNameEditText;

    @NonNull
    public final ValidatableTextInputLayout reportIssueUserEmail;

    @NonNull
    public final TextInputEditText reportIssueUserEmailEditText;

    @NonNull
    public final ValidatableTextInputLayout reportIssueText;

    @NonNull
    public final TextInputEditText reportIssueTextEditText;

    public ReportIssueFormLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull ValidatableTextInputLayout reportIssueUserName,
            @NonNull TextInputEditText reportIssueUserNameEditText,
            @NonNull ValidatableTextInputLayout reportIssueUserEmail,
            @NonNull TextInputEditText reportIssueUserEmailEditText,
            @NonNull ValidatableTextInputLayout reportIssueText,
            @NonNull TextInputEditText reportIssueTextEditText) {
        this.rootView = rootView;
        this.reportIssueUserName = reportIssueUserName;
        this.reportIssueUserNameEditText = reportIssueUserNameEditText;
        this.reportIssueUserEmail = reportIssueUserEmail;
        this.reportIssueUserEmailEditText = reportIssueUserEmailEditText;
        this.reportIssueText = reportIssueText;
        this.reportIssueTextEditText = reportIssueTextEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportIssueFormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater returns the form's own root rather than the
        // parent, so bind gets the LinearLayout. The parent, if given, still supplies layout
        // params.
        View root = inflater.inflate(R.layout.report_issue_form_layout, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView, so
        // callers that attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportIssueFormLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being searched; after a break it is the id the message reports. The six
        // lookups alternate layout and edit text three times, so the first gap in that order is
        // the one named.
        int id;
        missingId: {
            id = R.id.report_issue_user_name;
            ValidatableTextInputLayout reportIssueUserName = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueUserName == null) {
                break missingId;
            }

            id = R.id.report_issue_user_name_edit_text;
            // Found from the root rather than from reportIssueUserName, so this binds whichever
            // view under the root carries the id, whether or not it is nested in that layout.
            TextInputEditText reportIssueUserNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueUserNameEditText == null) {
                break missingId;
            }

            id = R.id.report_issue_user_email;
            ValidatableTextInputLayout reportIssueUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueUserEmail == null) {
                break missingId;
            }

            id = R.id.report_issue_user_email_edit_text;
            TextInputEditText reportIssueUserEmailEditText = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueUserEmailEditText == null) {
                break missingId;
            }

            id = R.id.report_issue_text;
            ValidatableTextInputLayout reportIssueText = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueText == null) {
                break missingId;
            }

            id = R.id.report_issue_text_edit_text;
            TextInputEditText reportIssueTextEditText = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueTextEditText == null) {
                break missingId;
            }

            // Reached only with all six views non-null; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ReportIssueFormLayoutBinding(
                    (LinearLayout) rootView,
                    reportIssueUserName,
                    reportIssueUserNameEditText,
                    reportIssueUserEmail,
                    reportIssueUserEmailEditText,
                    reportIssueText,
                    reportIssueTextEditText);
        }
        // Example: a form lacking report_issue_text_edit_text passes the first five lookups,
        // breaks with id set to that id, and throws with its resource name appended.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
