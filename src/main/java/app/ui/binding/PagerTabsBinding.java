package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class PagerTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ViewPager2 instructionsPager;

    @NonNull
    public final TabLayout instructionsTabs;

    /**
     * Apart from the root, only the pager and the tabs are stored. instructionsRoot,
     * instructionsShimmer and mainSeparator1 are dropped. The root and instructionsRoot share a
     * type, so swapping them changes what getRoot returns.
     */
    public PagerTabsBinding(@NonNull LinearLayoutCompat rootView,
                             @NonNull ViewPager2 instructionsPager,
                             @NonNull LinearLayoutCompat instructionsRoot,
                             @NonNull ShimmerFrameLayout instructionsShimmer,
                             @NonNull LinearLayout mainSeparator1,
                             @NonNull TabLayout instructionsTabs) {
        this.rootView = rootView;
        this.instructionsPager = instructionsPager;
        this.instructionsTabs = instructionsTabs;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
