/*
 * Gives the main screen's code typed access to a chosen set of views from a large layout with a
 * RelativeLayout root: an embedded label row, two images, four linear layouts, a semicircle arc
 * progress bar, a RecyclerView and four order-item texts. The constructor receives the whole view
 * hierarchy as one long positional argument list. That list includes the app bar and toolbar,
 * scroll, refresh and shimmer containers, a chronometer, a floating button and many images and
 * texts. It copies the arguments whose names match the fields into them. Every field is final and
 * set once, and getRoot returns the outer RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvalin.client.utils.SemiCircleArcProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Nested binding for a label row inside this screen; its own getRoot and getRootLayout return
     * that row's LinearLayout, not this screen's root.
     */
    @NonNull
    public final LabelRowBinding instructionsRoot;

    @NonNull
    public final ImageView instructionsSublistTitle;

    @NonNull
    public final ImageView instructionsSubtitleHorizontalLine;

    @NonNull
    public final LinearLayout instructionsSubtitleText;

    @NonNull
    public final LinearLayout instructionsSubtitleText2;

    @NonNull
    public final LinearLayout instructionsSubtitleText3;

    @NonNull
    public final LinearLayout instructionsSubtitleText4;

    /**
     * Typed as SemiCircleArcProgressBar rather than a plain view, so callers use that class's own
     * methods without a cast.
     */
    @NonNull
    public final SemiCircleArcProgressBar instructionsTitleIcon;

    /**
     * Typed as RecyclerView. It is the fourth of five RecyclerView arguments, between
     * recyclerView3 and recyclerView4, so call sites must keep that slot.
     */
    @NonNull
    public final RecyclerView instructionsTitleStatesIcon;

    /**
     * The four order-item texts sit at scattered positions among the thirty-six TextView
     * parameters. For example, orderItem1 follows textView17, and orderItem4 is the second-to-last
     * argument, just before view.
     */
    @NonNull
    public final TextView orderItem1;

    @NonNull
    public final TextView orderItem2;

    @NonNull
    public final TextView orderItem3;

    @NonNull
    public final TextView orderItem4;

    public MainScreenBinding(@NonNull RelativeLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
        @NonNull LabelRowBinding instructionsRoot,
        @NonNull ImageView imageView1, @NonNull ImageView imageView2,
        @NonNull ImageView imageView3, @NonNull ImageView imageView4,
        @NonNull ImageView imageView5, @NonNull FloatingActionButton floatingActionButton,
        @NonNull ImageView imageView6, @NonNull ImageView imageView7,
        @NonNull ImageView imageView8, @NonNull ImageView imageView9,
        @NonNull ImageView imageView10, @NonNull ImageView imageView11,
        @NonNull ImageView imageView12, @NonNull ImageView imageView13,
        @NonNull ImageView imageView14, @NonNull ImageView imageView15,
        @NonNull ImageView imageView16, @NonNull ImageView imageView17,
        @NonNull ImageView imageView18, @NonNull RoundedImageView roundedImageView1,
        @NonNull ImageView imageView19, @NonNull ImageView imageView20,
        @NonNull ImageView instructionsSublistTitle,
        @NonNull ImageView imageView21, @NonNull RoundedImageView roundedImageView2,
        @NonNull ImageView imageView22,
        @NonNull ImageView instructionsSubtitleHorizontalLine,
        @NonNull ImageView imageView23, @NonNull ImageView imageView24,
        @NonNull ImageView imageView25, @NonNull ImageView imageView26,
        @NonNull ImageView imageView27, @NonNull ImageView imageView28,
        @NonNull ImageView imageView29, @NonNull ImageView imageView30,
        @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
        @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
        @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
        @NonNull LinearLayout linearLayout7, @NonNull RelativeLayout relativeLayout1,
        @NonNull ImageView imageView31, @NonNull ImageView imageView32,
        @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout8,
        @NonNull LinearLayout instructionsSubtitleText,
        @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearLayout10,
        @NonNull LinearLayout linearLayout11,
        @NonNull LinearLayout instructionsSubtitleText2,
        @NonNull LinearLayout linearLayout12, @NonNull RelativeLayout relativeLayout3,
        @NonNull LinearLayout instructionsSubtitleText3,
        @NonNull LinearLayout instructionsSubtitleText4,
        @NonNull LinearLayout linearLayout13, @NonNull LinearLayout linearLayout14,
        @NonNull RelativeLayout relativeLayout4, @NonNull LinearLayout linearLayout15,
        @NonNull LinearLayout linearLayout16, @NonNull LinearLayout linearLayout17,
        @NonNull NestedScrollView nestedScrollView,
        @NonNull SemiCircleArcProgressBar instructionsTitleIcon,
        @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
        @NonNull RecyclerView recyclerView3,
        @NonNull RecyclerView instructionsTitleStatesIcon,
        @NonNull RecyclerView recyclerView4, @NonNull FrameLayout frameLayout,
        @NonNull LinearLayout linearLayout18, @NonNull TextView textView1,
        @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6,
        @NonNull RelativeLayout relativeLayout7, @NonNull RelativeLayout relativeLayout8,
        @NonNull RelativeLayout relativeLayout9, @NonNull RelativeLayout relativeLayout10,
        @NonNull RelativeLayout relativeLayout11, @NonNull RelativeLayout relativeLayout12,
        @NonNull ShimmerFrameLayout shimmerFrameLayout,
        @NonNull SwipeRefreshLayout swipeRefreshLayout1,
        @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull Toolbar toolbar,
        @NonNull TextView textView2, @NonNull TextView textView3,
        @NonNull TextView textView4, @NonNull TextView textView5,
        @NonNull TextView textView6, @NonNull TextView textView7,
        @NonNull TextView textView8, @NonNull TextView textView9,
        @NonNull TextView textView10, @NonNull TextView textView11,
        @NonNull TextView textView12, @NonNull TextView textView13,
        @NonNull TextView textView14, @NonNull TextView textView15,
        @NonNull TextView textView16, @NonNull TextView textView17,
        @NonNull TextView orderItem1, @NonNull TextView textView18,
        @NonNull TextView textView19, @NonNull TextView textView20,
        @NonNull Chronometer chronometer, @NonNull TextView textView21,
        @NonNull TextView textView22, @NonNull TextView textView23,
        @NonNull TextView textView24, @NonNull TextView textView25,
        @NonNull TextView orderItem2, @NonNull TextView textView26,
        @NonNull TextView textView27, @NonNull TextView textView28,
        @NonNull TextView textView29, @NonNull TextView textView30,
        @NonNull TextView textView31, @NonNull TextView textView32,
        @NonNull TextView orderItem3, @NonNull TextView orderItem4,
        @NonNull View view) {
        this.rootView = rootView;
        this.instructionsRoot = instructionsRoot;
        // Comes from the ImageView argument between imageView20 and imageView21;
        // instructionsSubtitleHorizontalLine likewise sits between imageView22 and imageView23.
        this.instructionsSublistTitle = instructionsSublistTitle;
        this.instructionsSubtitleHorizontalLine = instructionsSubtitleHorizontalLine;
        // The four instructionsSubtitleText fields are LinearLayouts, not text views. They come
        // from arguments placed after linearLayout8, after linearLayout11, after relativeLayout3,
        // and directly after the third one.
        this.instructionsSubtitleText = instructionsSubtitleText;
        this.instructionsSubtitleText2 = instructionsSubtitleText2;
        this.instructionsSubtitleText3 = instructionsSubtitleText3;
        this.instructionsSubtitleText4 = instructionsSubtitleText4;
        this.instructionsTitleIcon = instructionsTitleIcon;
        this.instructionsTitleStatesIcon = instructionsTitleStatesIcon;
        this.orderItem1 = orderItem1;
        this.orderItem2 = orderItem2;
        this.orderItem3 = orderItem3;
        this.orderItem4 = orderItem4;
    }

    /**
     * Returns the outer RelativeLayout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
