/*
 * Holds typed references to the thirteen child views that a LinearLayout-rooted layout must
 * contain: text views, image views and one RecyclerView. The static bind method is the entry
 * point. It looks up each id under the given root in a fixed order and stops at the first id it
 * cannot find. It then either builds the binding from every view it found or throws an exception
 * that names the missing id. Instances only hold these references, and getRoot returns the root
 * that was passed in.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.pax_included_content; bind looks its views up by id under the root.
 */
public final class PaxIncludedContentBinding implements ViewBinding {
    /**
     * The root itself is never looked up by id; bind takes it from its own argument by a cast. It
     * is private, so callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView paxAdultsAdd;

    @NonNull
    public final TextView paxAdultsNum;

    @NonNull
    public final ImageView paxAdultsRemove;

    @NonNull
    public final TextView paxAdultsTv;

    @NonNull
    public final TextView paxAdultsTvTip;

    @NonNull
    public final TextView paxAlert;

    /**
     * bind requires the view with the pax_child_rv id to be a RecyclerView or a subclass of it; a
     * plain View with that id makes bind throw ClassCastException.
     */
    @NonNull
    public final RecyclerView paxChildRv;

    @NonNull
    public final ImageView paxChildrenAdd;

    @NonNull
    public final TextView paxChildrenNum;

    @NonNull
    public final ImageView paxChildrenRemove;

    @NonNull
    public final TextView paxChildrenTitle;

    @NonNull
    public final TextView paxChildrenTv;

    @NonNull
    public final TextView paxChildrenTvTip;

    /**
     * Stores each reference exactly as given. The NonNull annotations only guide tooling, so a
     * direct caller passing null gets no check here, while bind never passes null.
     */
    public PaxIncludedContentBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView paxAdultsAdd,
            @NonNull TextView paxAdultsNum,
            @NonNull ImageView paxAdultsRemove,
            @NonNull TextView paxAdultsTv,
            @NonNull TextView paxAdultsTvTip,
            @NonNull TextView paxAlert,
            @NonNull RecyclerView paxChildRv,
            @NonNull ImageView paxChildrenAdd,
            @NonNull TextView paxChildrenNum,
            @NonNull ImageView paxChildrenRemove,
            @NonNull TextView paxChildrenTitle,
            @NonNull TextView paxChildrenTv,
            @NonNull TextView paxChildrenTvTip) {
        this.rootView = rootView;
        this.paxAdultsAdd = paxAdultsAdd;
        this.paxAdultsNum = paxAdultsNum;
        this.paxAdultsRemove = paxAdultsRemove;
        this.paxAdultsTv = paxAdultsTv;
        this.paxAdultsTvTip = paxAdultsTvTip;
        this.paxAlert = paxAlert;
        this.paxChildRv = paxChildRv;
        this.paxChildrenAdd = paxChildrenAdd;
        this.paxChildrenNum = paxChildrenNum;
        this.paxChildrenRemove = paxChildrenRemove;
        this.paxChildrenTitle = paxChildrenTitle;
        this.paxChildrenTv = paxChildrenTv;
        this.paxChildrenTvTip = paxChildrenTvTip;
    }

    /**
     * Returns the same LinearLayout passed at construction, narrowing the ViewBinding return type
     * so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses ViewBindings.findChildViewById, which searches inside the root's children but never
     * matches the root itself. If the root is not a ViewGroup, the very first lookup returns null
     * and the error names pax_adults_add. A match of the wrong class throws ClassCastException at
     * the typed local, and a root that is not a LinearLayout fails at the cast in the return.
     */
    @NonNull
    public static PaxIncludedContentBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names exactly the
        // view that was absent.
        int id;
        // Every break jumps past the return to the throw below; only falling through all thirteen
        // checks reaches the constructor. Example: if the first five ids resolve but pax_alert
        // does not, id is R.id.pax_alert at the break and the five found views are discarded.
        missingId: {
            id = R.id.pax_adults_add;
            ImageView paxAdultsAdd = ViewBindings.findChildViewById(rootView, id);
            if (paxAdultsAdd == null) {
                break missingId;
            }

            id = R.id.pax_adults_num;
            TextView paxAdultsNum = ViewBindings.findChildViewById(rootView, id);
            if (paxAdultsNum == null) {
                break missingId;
            }

            id = R.id.pax_adults_remove;
            ImageView paxAdultsRemove = ViewBindings.findChildViewById(rootView, id);
            if (paxAdultsRemove == null) {
                break missingId;
            }

            id = R.id.pax_adults_tv;
            TextView paxAdultsTv = ViewBindings.findChildViewById(rootView, id);
            if (paxAdultsTv == null) {
                break missingId;
            }

            id = R.id.pax_adults_tv_tip;
            TextView paxAdultsTvTip = ViewBindings.findChildViewById(rootView, id);
            if (paxAdultsTvTip == null) {
                break missingId;
            }

            id = R.id.pax_alert;
            TextView paxAlert = ViewBindings.findChildViewById(rootView, id);
            if (paxAlert == null) {
                break missingId;
            }

            id = R.id.pax_child_rv;
            RecyclerView paxChildRv = ViewBindings.findChildViewById(rootView, id);
            if (paxChildRv == null) {
                break missingId;
            }

            id = R.id.pax_children_add;
            ImageView paxChildrenAdd = ViewBindings.findChildViewById(rootView, id);
            if (paxChildrenAdd == null) {
                break missingId;
            }

            id = R.id.pax_children_num;
            TextView paxChildrenNum = ViewBindings.findChildViewById(rootView, id);
            if (paxChildrenNum == null) {
                break missingId;
            }

            id = R.id.pax_children_remove;
            ImageView paxChildrenRemove = ViewBindings.findChildViewById(rootView, id);
            if (paxChildrenRemove == null) {
                break missingId;
            }

            id = R.id.pax_children_title;
            TextView paxChildrenTitle = ViewBindings.findChildViewById(rootView, id);
            if (paxChildrenTitle == null) {
                break missingId;
            }

            id = R.id.pax_children_tv;
            TextView paxChildrenTv = ViewBindings.findChildViewById(rootView, id);
            if (paxChildrenTv == null) {
                break missingId;
            }

            id = R.id.pax_children_tv_tip;
            TextView paxChildrenTvTip = ViewBindings.findChildViewById(rootView, id);
            if (paxChildrenTvTip == null) {
                break missingId;
            }

            // All lookups succeeded; the root is cast rather than looked up, so its own id plays
            // no part.
            return new PaxIncludedContentBinding(
                    (LinearLayout) rootView,
                    paxAdultsAdd,
                    paxAdultsNum,
                    paxAdultsRemove,
                    paxAdultsTv,
                    paxAdultsTvTip,
                    paxAlert,
                    paxChildRv,
                    paxChildrenAdd,
                    paxChildrenNum,
                    paxChildrenRemove,
                    paxChildrenTitle,
                    paxChildrenTv,
                    paxChildrenTvTip);
        }
        // getResourceName gives the full package:type/entry name of the last id tried, which makes
        // the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null: any missing view ends in this unchecked exception, which
        // propagates to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
