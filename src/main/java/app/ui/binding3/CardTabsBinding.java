/*
 * Holds the views of a card: a title, a subtitle, a footer, two icons, a divider, a tab strip and
 * a ViewPager2 page area. The constructor sets each of the nine final fields once. getRoot returns
 * the CardView, so the card itself is the outermost view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class CardTabsBinding implements ViewBinding {
    @NonNull
    public final CardView card;
    /**
     * The divider is typed as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * The pager and the tabs are separate fields, and this class makes no link between tabs and
     * pages.
     */
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final AppCompatTextView footerText;

    public CardTabsBinding(
        @NonNull CardView card,
        @NonNull View divider,
        @NonNull AppCompatTextView titleText,
        @NonNull ViewPager2 pager,
        @NonNull ImageView iconStart,
        @NonNull ImageView iconEnd,
        @NonNull AppCompatTextView subtitleText,
        @NonNull TabLayout tabs,
        @NonNull AppCompatTextView footerText
    ) {
        this.card = card;
        this.divider = divider;
        this.titleText = titleText;
        this.pager = pager;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.subtitleText = subtitleText;
        this.tabs = tabs;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
