/*
 * A ViewPager that does not take a horizontal drag that starts on a Slider or Switch, so those
 * widgets can be dragged inside a page.
 */
package com.allemex.android.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rey.material.widget.Slider;
import com.rey.material.widget.Switch;

public class CustomViewPager extends ViewPager{
    public CustomViewPager(Context context)
    {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    // Sliders and switches keep horizontal drags instead of the pager
    @Override
    protected boolean canScroll(View view, boolean checkView, int dx, int x, int y)
    {
        // Applies only when checkView is true, which covers the child views checked during the
        // recursive search.
        return (super.canScroll(view, checkView, dx, x, y)) || ((checkView) && (isSliderOrSwitch(view)));
    }

    protected boolean isSliderOrSwitch(View view)
    {
        return ((view instanceof Slider)) || ((view instanceof Switch));
    }
}
