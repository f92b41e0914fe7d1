/*
 * RecyclerView item animator that slides queued rows in from the left or out to the right while
 * fading them, and staggers each start by list position. runPendingAnimations reads the two
 * pending lists. Each add animation removes its holder from pendingAdds through
 * RemoveOnEndListener when it ends, and isRunning reports activity while either list still holds a
 * holder. The four animate callbacks all return false, which under the ItemAnimator contract tells
 * RecyclerView that no runPendingAnimations pass is requested for that change.
 */
package com.allemex.android.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class SlideItemAnimator extends RecyclerView.ItemAnimator {

    /**
     * Holders waiting for or running a slide-in; an entry leaves when its animation ends.
     */
    List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<RecyclerView.ViewHolder>();
    List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<RecyclerView.ViewHolder>();


    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public void endAnimations() {

    }

    @Override
    public boolean isRunning() {
        // True while any holder remains in either list, so RecyclerView treats the animator as
        // busy.
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void runPendingAnimations() {

        if (!pendingAdds.isEmpty()) {

            // animate adding lines
            for (RecyclerView.ViewHolder holder : pendingAdds) {
                View target = holder.itemView;
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(target.getMeasuredHeight() / 2);

                AnimatorSet animator = new AnimatorSet();
                // Slides from one full width to the left back to rest while raising alpha from its
                // current value to fully opaque, both over the same 300 ms with ease-in-out.
                animator.playTogether(
                        ObjectAnimator.ofFloat(target, "translationX", -target.getMeasuredWidth(), 0),
                        ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 1));
                animator.setTarget(target);
                animator.setDuration(300);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // Integer math gives 30 ms per position: the row at position 4 waits 4*300/10 =
                // 120 ms, so rows cascade from top to bottom.
                animator.setStartDelay(holder.getPosition() * 300 / 10);
                animator.addListener(new RemoveOnEndListener(this, holder));
                animator.start();
            }
        }

        if (!pendingRemoves.isEmpty()) {

            // animate deleting line
            for (RecyclerView.ViewHolder holder : pendingRemoves) {
                View target = holder.itemView;
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(target.getMeasuredHeight() / 2);
                AnimatorSet animator = new AnimatorSet();
                // Mirror of the add animation: slides right by one full width and fades to fully
                // transparent, with the same duration, easing and stagger.
                animator.playTogether(
                        ObjectAnimator.ofFloat(target, "translationX", 0, target.getMeasuredWidth()),
                        ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0));
                animator.setTarget(target);
                animator.setDuration(300);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setStartDelay(holder.getPosition() * 300 / 10);
                animator.start();
            }
        }


    }
}
