/*
 * Builds its tab row from the pager's adapter in setViewPager. It keeps the row in step through a
 * TabPageListener added to the pager and one TabClickListener shared by all tabs, both given this
 * layout. scrollToTab does the scrolling, both when the layout is attached and, with an offset,
 * while paging. distributeEvenly must be set before setViewPager, since tabs are built only there.
 */
package com.allemex.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page title, with the indicator drawn by
 * SlidingTabStrip. Clicking a tab selects its page; paging moves the indicator and scrolls the
 * row so the selected tab stays in sight.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    private final int titleOffset;
    private boolean distributeEvenly;

    final SlidingTabStrip tabStrip;
    ViewPager viewPager;
    /** Page events are passed on to this listener when one is set. */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The row never shows a scroll bar and always fills the height.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 24dp in pixels, e.g. 48px at density 2; the cast to int truncates.
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        // The strip is the only direct child, as a HorizontalScrollView allows just one.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * With true, every tab gets an equal share of the width instead of its own.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Builds one tab per page of the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so calling this again rebuilds the row rather than appending
        // to it.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new TabPageListener(this));
            populateTabStrip();
        }
    }

    private TextView createTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // The tab bars have the primary colour behind them.
        textView.setTextColor(android.graphics.Color.WHITE);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable background, which gives the tab its touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);
        // 16dp on every side, e.g. 32px at density 2.
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // One listener, built with this layout, serves every tab.
        final TabClickListener tabClickListener = new TabClickListener(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createTabView(getContext());
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Width 0 with weight 1 makes the LinearLayout split the strip's width equally,
                // e.g. 3 tabs on a 900px row each get 300px.
                lp.width = 0;
                lp.weight = 1;
            }
            tabView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView);
            // Only the tab of the pager's current page starts selected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Attaching moves the row to the pager's current tab with no paging offset.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls so the tab starts titleOffset from the left edge, plus positionOffset pixels while
     * the pager is between pages. The first tab at offset 0 scrolls fully left.
     */
    void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Out-of-range indexes and an empty strip are ignored, so a page index the strip lacks
        // does nothing.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        int targetScrollX = tabStrip.getChildAt(tabIndex).getLeft() + positionOffset;
        // Example: tab 2 with left 400 and offset 0 gives 400 - 48 = 352 at density 2, while tab 0
        // at offset 0 keeps its left edge.
        if (tabIndex > 0 || positionOffset > 0) {
            targetScrollX -= titleOffset;
        }
        // HorizontalScrollView clamps the target, so a negative result, such as tab 1 at left 30
        // giving -18, scrolls to 0.
        scrollTo(targetScrollX, 0);
    }
}
