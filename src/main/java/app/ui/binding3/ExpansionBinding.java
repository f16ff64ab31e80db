/*
 * Binds a LinearLayout root that holds an expansion panel made of a header, an expandable layout,
 * an inner LinearLayout and a title text view. The static bind method looks up five ids under the
 * root in a fixed order and keeps four of them. It then either returns a binding around the cast
 * root or throws NullPointerException naming the first id it could not find.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.valraren.tda.R;

public final class ExpansionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ExpansionHeader expansionHeader;
  @NonNull

  public final ExpansionLayout expansionContent;
  @NonNull

  public final LinearLayout contentLayout;
  @NonNull

  public final TextView titleText;

  public ExpansionBinding(@NonNull LinearLayout rootView,
      @NonNull ExpansionHeader expansionHeader, @NonNull ExpansionLayout expansionContent,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.expansionHeader = expansionHeader;
    this.expansionContent = expansionContent;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpansionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves it on the missing view. For example, if
    // the header is found but expansion_indicator is not, the exception text becomes "Missing
    // required view with ID: " followed by that id's full resource name, and the later ids are
    // skipped.
    missingId: {
      id = R.id.expansionHeader;
      ExpansionHeader expansionHeader = ViewBindings.findChildViewById(rootView,
          R.id.expansionHeader);
      if (expansionHeader == null) {
        break missingId;
      }

      // The indicator is only checked for presence; it is not kept.
      id = R.id.expansion_indicator;
      AppCompatImageView expansionIndicator = ViewBindings.findChildViewById(rootView,
          R.id.expansion_indicator);
      if (expansionIndicator == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      ExpansionLayout expansionContent = ViewBindings.findChildViewById(rootView,
          R.id.expansionLayout);
      if (expansionContent == null) {
        break missingId;
      }

      id = R.id.generic_content_text;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView,
          R.id.generic_content_text);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.generic_info_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.generic_info_title);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ExpansionBinding((LinearLayout) rootView, expansionHeader,
          expansionContent, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
