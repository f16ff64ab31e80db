/*
 * Holds a constraint layout root, a nested header binding, a tab layout and a view pager, all
 * passed to the constructor. Nothing here links the tabs to the pager, so any such linking and the
 * paging content are set up by code that uses these fields. getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ButtonPairBinding2 pageHeaderBinding;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding2(@NonNull ConstraintLayout root, @NonNull ButtonPairBinding2 pageHeaderBinding, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.pageHeaderBinding = pageHeaderBinding;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
