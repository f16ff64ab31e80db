package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Two text views with no enclosing layout; the label view is returned as root.
 */
public final class TextPairBinding6 implements ViewBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;

    public TextPairBinding6(@NonNull TextView labelText, @NonNull TextView valueText) {
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return labelText;
    }

  /**
   * For a layout that is a single TextView: that view is both the label and the value.
   */
  @NonNull
  public static TextPairBinding6 bind(@NonNull View rootView) {
    TextView textView = (TextView) rootView;
    return new TextPairBinding6(textView, textView);
  }
}
