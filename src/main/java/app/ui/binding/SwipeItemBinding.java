/*
 * Keeps final references to the many views of an item whose top view is a SwipeLayout: cards,
 * plain and rounded images, section layouts, relative layouts, a list, a second SwipeLayout, text
 * views and a divider. The only logic is the constructor's assignment of arguments to fields, and
 * getRoot returns the root. Because the constructor shifts arguments into differently named
 * fields, code reading a field must follow the constructor's mapping, not the field's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.views.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SwipeItemBinding
        implements ViewBinding {

    @NonNull
    public final SwipeLayout rootView;

    @NonNull
    public final CardView leftCard;

    @NonNull
    public final CardView rightCard;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final RoundedImageView roundImageOne;

    @NonNull
    public final RoundedImageView roundImageTwo;

    @NonNull
    public final RoundedImageView roundImageThree;

    @NonNull
    public final RoundedImageView roundImageFour;

    @NonNull
    public final LinearLayout sectionOne;

    /**
     * Set from the sectionFour argument. The sectionTwo argument is a FrameLayout and could not be
     * stored in this LinearLayout field.
     */
    @NonNull
    public final LinearLayout sectionTwo;

    /**
     * Set from the sectionFive argument, the first of the two LinearLayoutCompat parameters.
     */
    @NonNull
    public final LinearLayoutCompat compactSection;

    /**
     * Set from sectionSix. The fields sectionThree through sectionEight each take the argument
     * numbered three higher; for example, sectionEight comes from sectionEleven.
     */
    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final LinearLayout sectionFour;

    @NonNull
    public final LinearLayout sectionFive;

    @NonNull
    public final LinearLayout sectionSix;

    @NonNull
    public final LinearLayout sectionSeven;

    @NonNull
    public final LinearLayout sectionEight;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Set from the relativeTwo argument. The relativeTwo and relativeThree fields take
     * relativeFour and relativeFive in turn.
     */
    @NonNull
    public final RelativeLayout relativeOne;

    @NonNull
    public final RelativeLayout relativeTwo;

    @NonNull
    public final RelativeLayout relativeThree;

    /**
     * Kept apart from rootView even though both are SwipeLayout; the constructor does not relate
     * the two.
     */
    @NonNull
    public final SwipeLayout contentSwipe;

    @NonNull
    public final TextView txtActiveOrderProductTitleAndExtraCount;

    /**
     * textA to textP are stored from the arguments of the same name. In the parameter list,
     * lblTextField sits between textC and textD, and txtOrderAmount between textO and textP, so a
     * caller counting positions must allow for them.
     */
    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    @NonNull
    public final TextView textD;

    @NonNull
    public final TextView textE;

    @NonNull
    public final TextView textF;

    @NonNull
    public final TextView textG;

    @NonNull
    public final TextView textH;

    @NonNull
    public final TextView textI;

    @NonNull
    public final TextView textJ;

    @NonNull
    public final TextView textK;

    @NonNull
    public final TextView textL;

    @NonNull
    public final TextView textM;

    @NonNull
    public final TextView textN;

    @NonNull
    public final TextView textO;

    @NonNull
    public final TextView textP;

    /**
     * Filled from the last argument, which is typed only as View, so any view type can be passed.
     */
    @NonNull
    public final View viewDivider;

    /** The sectionTwelve argument (the product's size, colour and feature lines). */
    @NonNull
    public final LinearLayout productDetailsLayout;

    /**
     * Fields are filled by argument position, not by matching name. The sectionTwo, sectionThree,
     * sectionThirteen, itemView, relativeOne, relativeThree, relativeSix,
     * lblTextField and txtOrderAmount arguments must be non-null but are kept by no field.
     */
    public SwipeItemBinding(@NonNull SwipeLayout rootView, @NonNull CardView leftCard,
            @NonNull CardView rightCard, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
            @NonNull RoundedImageView roundImageOne, @NonNull RoundedImageView roundImageTwo,
            @NonNull RoundedImageView roundImageThree, @NonNull RoundedImageView roundImageFour,
            @NonNull LinearLayout sectionOne, @NonNull FrameLayout sectionTwo,
            @NonNull LinearLayout sectionThree, @NonNull LinearLayout sectionFour,
            @NonNull LinearLayoutCompat sectionFive, @NonNull LinearLayout sectionSix,
            @NonNull LinearLayout sectionSeven, @NonNull LinearLayout sectionEight,
            @NonNull LinearLayout sectionNine, @NonNull LinearLayout sectionTen,
            @NonNull LinearLayout sectionEleven, @NonNull LinearLayout sectionTwelve,
            @NonNull LinearLayoutCompat sectionThirteen,
            @NonNull RecyclerView itemList, @NonNull FrameLayout itemView,
            @NonNull RelativeLayout relativeOne, @NonNull RelativeLayout relativeTwo,
            @NonNull RelativeLayout relativeThree, @NonNull RelativeLayout relativeFour,
            @NonNull RelativeLayout relativeFive, @NonNull RelativeLayout relativeSix,
            @NonNull SwipeLayout contentSwipe,
            @NonNull TextView txtActiveOrderProductTitleAndExtraCount, @NonNull TextView textA,
            @NonNull TextView textB, @NonNull TextView textC, @NonNull TextView lblTextField,
            @NonNull TextView textD, @NonNull TextView textE, @NonNull TextView textF,
            @NonNull TextView textG, @NonNull TextView textH, @NonNull TextView textI,
            @NonNull TextView textJ, @NonNull TextView textK, @NonNull TextView textL,
            @NonNull TextView textM, @NonNull TextView textN, @NonNull TextView textO,
            @NonNull TextView txtOrderAmount, @NonNull TextView textP, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.roundImageOne = roundImageOne;
        this.roundImageTwo = roundImageTwo;
        this.roundImageThree = roundImageThree;
        this.roundImageFour = roundImageFour;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionFour;
        this.compactSection = sectionFive;
        this.sectionThree = sectionSix;
        this.sectionFour = sectionSeven;
        this.sectionFive = sectionEight;
        this.sectionSix = sectionNine;
        this.sectionSeven = sectionTen;
        this.sectionEight = sectionEleven;
        this.itemList = itemList;
        this.relativeOne = relativeTwo;
        this.relativeTwo = relativeFour;
        this.relativeThree = relativeFive;
        this.contentSwipe = contentSwipe;
        this.txtActiveOrderProductTitleAndExtraCount = txtActiveOrderProductTitleAndExtraCount;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.textG = textG;
        this.textH = textH;
        this.textI = textI;
        this.textJ = textJ;
        this.textK = textK;
        this.textL = textL;
        this.textM = textM;
        this.textN = textN;
        this.textO = textO;
        this.textP = textP;
        this.viewDivider = viewDivider;
        // Each assignment is independent of the others, so placing this one last has no effect on
        // the result.
        this.productDetailsLayout = sectionTwelve;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
