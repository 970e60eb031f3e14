/*
 * Animates a snapshot of a target view that shrinks into a circle and flies into an anchor view.
 * Callers set activityRef, anchor and target, then call start; the setters record sizes, so the
 * views must already be laid out. start draws the target into a bitmap, shows it in a circular
 * image overlay on the window's decor view at the target's screen position, hides the target and
 * runs a one-second shrink. FlyToTargetListener then flies the overlay to the anchor, fires
 * endListener and releases the bitmap and overlay.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class RevealAnimator {
    public View target;
    public View anchor;
    /**
     * Length in ms of the flight stage only; the first stage is fixed at 1000 ms.
     */
    public int duration = 1000;

    public float anchorWidth;
    public float anchorHeight;
    public float targetWidth;
    public float targetHeight;

    public WeakReference<Activity> activityRef;

    public Bitmap bitmap;
    public CircleImageView overlayView;

    public Animator.AnimatorListener endListener;

    /**
     * Records the anchor's current size; a view that has not been laid out reports 0.
     */
    public RevealAnimator setAnchor(View anchor) {
        this.anchor = anchor;
        anchorWidth = anchor.getWidth();
        anchorHeight = anchor.getWidth();
        return this;
    }

    public RevealAnimator setTarget(View target) {
        this.target = target;
        targetWidth = target.getWidth();
        targetHeight = target.getHeight();
        return this;
    }

    public void start() {
        // create copy of target
        if(activityRef.get()!=null) {
            ViewGroup root = (ViewGroup) activityRef.get().getWindow().getDecorView();
            View v = this.target;
            int w = v.getWidth();
            int h = v.getHeight();
            Drawable drawable = new BitmapDrawable();
            // createBitmap throws for a zero width or height, so the target must be laid out
            // before start.
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            drawable.setBounds(new Rect(0, 0, w, h));
            drawable.draw(c);
            v.draw(c);
            bitmap = b;

            // create overlay
            if (overlayView == null)
                overlayView = new CircleImageView(activityRef.get());
            overlayView.setImageBitmap(bitmap);
            overlayView.setBorderWidth(4);
            overlayView.setBorderColor(Color.BLACK);
            int[] pos = new int[2];
            target.getLocationOnScreen(pos);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());

            // For Arabic and Hebrew locales the overlay is placed by its right margin: screen
            // width minus target width minus target x, e.g. 1080 - 300 - 100 = 680.
            if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar") || Locale.getDefault().getLanguage().equalsIgnoreCase("iw"))
                layoutParams.setMargins(0, pos[1], Resources.getSystem().getDisplayMetrics().widthPixels - target.getWidth() - pos[0], 0);
            else
                layoutParams.setMargins(pos[0], pos[1], 0, 0);
            // An overlay reused from an earlier run is added only if it is not already attached.
            if (overlayView.getParent() == null)
                root.addView(overlayView, layoutParams);
        }
        target.setVisibility(View.INVISIBLE);


        // target to anchor
        float r0 = Math.max(anchorWidth, anchorHeight) / 2;
        // r0 is half the anchor's larger side and r1 the target's larger side; an 80x80 anchor and
        // a 300x200 target give r0 = 40 and r1 = 300.
        float r1 = Math.max(targetWidth, targetHeight);
        // anchor expand
        Animator animCircle = ObjectAnimator.ofFloat(overlayView, "drawableRadius", r1, r0 * 1.05f, r0 * 0.9f, r0);
        // With r0 = 40 the drawableRadius values run 300, 42, 36, 40, overshooting and then
        // settling on the anchor's radius.
        animCircle.setInterpolator(new AccelerateInterpolator());

        // Scale holds at 1 for the first third and reaches 0.5 by two thirds, then stays there;
        // the flight stage's shrink starts from this 0.5.
        ObjectAnimator mScaleYAnimator = ObjectAnimator.ofFloat(overlayView, View.SCALE_Y, 1,1,.5f,.5f);
        ObjectAnimator mScaleXAnimator = ObjectAnimator.ofFloat(overlayView, View.SCALE_X, 1,1,.5f,.5f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.playTogether(mScaleXAnimator, mScaleYAnimator, animCircle);
        // r0 is passed as the offset that places the overlay on the anchor when this set ends.
        mAnimatorSet.addListener(new FlyToTargetListener(this, r0));

        mAnimatorSet.start();

    }
}
