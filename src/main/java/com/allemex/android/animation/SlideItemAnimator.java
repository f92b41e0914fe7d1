package com.allemex.android.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.dq;
import android.support.v7.widget.dt;
import android.support.v7.widget.ek;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class SlideItemAnimator extends dq {

    List<ek> pendingAdds = new ArrayList<ek>();
    List<ek> pendingRemoves = new ArrayList<ek>();


    @Override
    public boolean a(ek viewHolder, dt preLayoutInfo, dt postLayoutInfo) {
        return false;
    }

    @Override
    public boolean b(ek viewHolder, dt preLayoutInfo, dt postLayoutInfo) {
        return false;
    }

    @Override
    public boolean c(ek viewHolder, dt preLayoutInfo, dt postLayoutInfo) {
        return false;
    }

    @Override
    public boolean a(ek oldHolder, ek newHolder, dt preLayoutInfo, dt postLayoutInfo) {
        return false;
    }

    @Override
    public void c() {

    }

    @Override
    public boolean b() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty();
    }

    @Override
    public void c(ek holder) {

    }

    @Override
    public void a() {

        if (!pendingAdds.isEmpty()) {

            // animate adding lines
            for (ek holder : pendingAdds) {
                View target = holder.a;
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(target.getMeasuredHeight() / 2);

                AnimatorSet animator = new AnimatorSet();
                animator.playTogether(
                        ObjectAnimator.ofFloat(target, "translationX", -target.getMeasuredWidth(), 0),
                        ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 1));
                animator.setTarget(target);
                animator.setDuration(300);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setStartDelay(holder.d() * 300 / 10);
                animator.addListener(new RemoveOnEndListener(this, holder));
                animator.start();
            }
        }

        if (!pendingRemoves.isEmpty()) {

            // animate deleting line
            for (ek holder : pendingRemoves) {
                View target = holder.a;
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(target.getMeasuredHeight() / 2);
                AnimatorSet animator = new AnimatorSet();
                animator.playTogether(
                        ObjectAnimator.ofFloat(target, "translationX", 0, target.getMeasuredWidth()),
                        ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0));
                animator.setTarget(target);
                animator.setDuration(300);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setStartDelay(holder.d() * 300 / 10);
                animator.start();
            }
        }


    }
}
