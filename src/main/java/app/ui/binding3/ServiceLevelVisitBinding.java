/*
 * Binds a ConstraintLayout root with one MaterialTextView and five TextViews found by id. bind
 * resolves them in declaration order and fails fast with the resource name of the first missing
 * id. On success it casts the root and hands all six views to the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

/**
 * View binding for R.layout.service_level_visit; bind looks its views up by id under the root.
 */
public final class ServiceLevelVisitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as MaterialTextView, so the view with the fullScheduleCta id must be that class or
     * a subclass; a plain TextView there makes bind throw ClassCastException.
     */
    @NonNull
    public final MaterialTextView fullScheduleCta;

    /**
     * Typed as TextView, so a MaterialTextView with this id would also be accepted, since it is a
     * TextView subclass.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView visitInformation;

    @NonNull
    public final TextView visitLocation;

    @NonNull
    public final TextView visitSchedule;

    @NonNull
    public final TextView visitSupport;

    public ServiceLevelVisitBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView fullScheduleCta,
            @NonNull TextView title,
            @NonNull TextView visitInformation,
            @NonNull TextView visitLocation,
            @NonNull TextView visitSchedule,
            @NonNull TextView visitSupport) {
        this.rootView = rootView;
        this.fullScheduleCta = fullScheduleCta;
        this.title = title;
        this.visitInformation = visitInformation;
        this.visitLocation = visitLocation;
        this.visitSchedule = visitSchedule;
        this.visitSupport = visitSupport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings here, these ids are camelCase and match the field names exactly.
     * Renaming an id in the layout without the matching R.id reference breaks the lookup, which
     * ends in the exception below.
     */
    @NonNull
    public static ServiceLevelVisitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fullScheduleCta;
            MaterialTextView fullScheduleCta = ViewBindings.findChildViewById(rootView, id);
            if (fullScheduleCta == null) {
                break missingId;
            }

            // If several descendants share the title id, findChildViewById returns the first match
            // in child order, so the earliest child subtree wins.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.visitInformation;
            TextView visitInformation = ViewBindings.findChildViewById(rootView, id);
            if (visitInformation == null) {
                break missingId;
            }

            id = R.id.visitLocation;
            TextView visitLocation = ViewBindings.findChildViewById(rootView, id);
            if (visitLocation == null) {
                break missingId;
            }

            id = R.id.visitSchedule;
            TextView visitSchedule = ViewBindings.findChildViewById(rootView, id);
            if (visitSchedule == null) {
                break missingId;
            }

            id = R.id.visitSupport;
            TextView visitSupport = ViewBindings.findChildViewById(rootView, id);
            if (visitSupport == null) {
                break missingId;
            }

            return new ServiceLevelVisitBinding(
                    (ConstraintLayout) rootView,
                    fullScheduleCta,
                    title,
                    visitInformation,
                    visitLocation,
                    visitSchedule,
                    visitSupport);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
