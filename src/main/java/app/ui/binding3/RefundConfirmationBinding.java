/*
 * Binds a refund confirmation ConstraintLayout with a refund text, an icon, a title, a subtitle
 * and a view-more text. The static bind method looks up nine children under the root in a fixed
 * order and throws NullPointerException carrying the resource name at the first one that is
 * missing. Three barriers and a background view are only checked for presence. The five remaining
 * children and the cast root are passed to the constructor, and getRoot returns that root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class RefundConfirmationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView refund;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView viewMore;

    /**
     * Argument order is refund, icon, subtitle, title, view more; the four TextViews share a type,
     * so swapping any of them still compiles.
     */
    public RefundConfirmationBinding(@NonNull final ConstraintLayout rootView,
                                     @NonNull final TextView refund,
                                     @NonNull final ImageView icon,
                                     @NonNull final TextView subTitle,
                                     @NonNull final TextView title,
                                     @NonNull final TextView viewMore) {
        this.root = rootView;
        this.refund = refund;
        this.icon = icon;
        this.subTitle = subTitle;
        this.title = title;
        this.viewMore = viewMore;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout; the cast comes right after the first barrier is found,
     * so a wrong type throws ClassCastException only if that barrier exists.
     */
    @NonNull
    public static RefundConfirmationBinding bind(@NonNull final View rootView) {
        // id always holds the id of the latest lookup, so each error branch reports exactly the
        // view that returned null.
        int id = 0;
        // Checked so that bind fails early if the layout lacks it; the barrier itself is not
        // stored.
        final Barrier backgroundBottomBarrier = ViewBindings.findChildViewById(rootView, id = R.id.background_bottom_barrier);
        if (backgroundBottomBarrier == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            // The background view must be present for bind to succeed, but it is not kept in the
            // binding.
            final View confirmationBackground = ViewBindings.findChildViewById(rootView, id = R.id.confirmation_background);
            if (confirmationBackground == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                final TextView refund = ViewBindings.findChildViewById(rootView, id = R.id.confirmation_refund);
                if (refund == null) {
                    String resourceName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    // icon and title use ids from the com.appboy R class, while the other lookups
                    // use the app's R.
                    final ImageView icon = ViewBindings.findChildViewById(rootView, id = com.appboy.R.id.icon);
                    if (icon == null) {
                        String resourceName = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    } else {
                        final TextView subTitle = ViewBindings.findChildViewById(rootView, id = R.id.sub_title);
                        if (subTitle == null) {
                            String resourceName = rootView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {
                            // Another required barrier that is verified and then left out of the
                            // binding.
                            final Barrier subTitleTopBarrier = ViewBindings.findChildViewById(rootView, id = R.id.sub_title_top_barrier);
                            if (subTitleTopBarrier == null) {
                                String resourceName = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            } else {
                                final TextView title = ViewBindings.findChildViewById(rootView, id = com.appboy.R.id.title);
                                if (title == null) {
                                    String resourceName = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                } else {
                                    // The last barrier; if it is missing, view_more is never
                                    // looked up and the error names this barrier instead.
                                    final Barrier titleBottomBarrier = ViewBindings.findChildViewById(rootView, id = R.id.title_bottom_barrier);
                                    if (titleBottomBarrier == null) {
                                        String resourceName = rootView.getResources().getResourceName(id);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    } else {
                                        final TextView viewMore = ViewBindings.findChildViewById(rootView, id = R.id.view_more);
                                        if (viewMore == null) {
                                            String resourceName = rootView.getResources().getResourceName(id);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        } else {
                                            // Built from the cast root and the five kept views in
                                            // constructor order.
                                            return new RefundConfirmationBinding(constraintLayout, refund, icon, subTitle, title, viewMore);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
