/*
 * Animator listener that, once an add animation finishes, takes its view holder out of the owning
 * SlideItemAnimator's pendingAdds list, so that animator's isRunning can turn false.
 */
package com.allemex.android.animation;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;

class RemoveOnEndListener implements Animator.AnimatorListener {
    final SlideItemAnimator owner;
    final RecyclerView.ViewHolder item;

    RemoveOnEndListener(SlideItemAnimator owner, RecyclerView.ViewHolder item){
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cancelling an Animator also calls onAnimationEnd, so a cancelled slide-in is removed
        // here as well.
        owner.pendingAdds.remove(item);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
