/*
 * Feeds the full navigation drawer list. Each row shows a title from the item list, and its icon
 * is chosen by row position. When a row is attached to the window, the two shared-balance badges
 * are refreshed from App.userData, with counts above 9 shown as "+9". Rows are inflated from
 * nav_drawer_row into NavDrawerViewHolder.
 */
package com.allemex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.model.NavDrawerItem;
import com.allemex.android.util.ImageUtils;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so that list must be non-null for
     * getItemCount.
     */
    List<NavDrawerItem> items = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;

    /**
     *
     * @param context: The context of the app that is calling this item
     * @param items: a list with all the rows on the navigation drawer
     */
    public NavDrawerAdapter(Context context, List<NavDrawerItem> items) {
        this.context = context;
        // The inflater is created once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NavDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavDrawerViewHolder viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NavDrawerViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * All work goes through updateBalances, which makes the super.onViewAttachedToWindow call; calling it here as well
     * would run it twice.
     */
    @Override
    public void onViewAttachedToWindow(NavDrawerViewHolder holder) {
        // Runs every time a row scrolls back into view, so the badges show the current
        // App.userData sums rather than the values from when the row was bound.
        updateBalances(holder);


    }

    /**
     * Updates the shared balance
     * @param holder: the holder with the TextView to be updated
     */
    public void updateBalances(NavDrawerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only rows whose badges are both visible are updated; hidden badges keep whatever text
        // they had.
        if (holder.sharedBalanceOutView.getVisibility() == View.VISIBLE && holder.sharedBalanceInView.getVisibility() == View.VISIBLE) {
            // With no user data loaded, the badges are left unchanged.
            if (App.userData!=null) {
                // Counts are capped for display, so 12 shows "+9" and 9 shows "9".
                if (App.userData.getSharedBalanceOut_sum() > 9) {
                    holder.sharedBalanceOutView.setText("+9");
                } else {
                    holder.sharedBalanceOutView.setText(String.valueOf(App.userData.getSharedBalanceOut_sum()));
                }

                if (App.userData.getSharedBalanceIn_sum() > 9) {
                    holder.sharedBalanceInView.setText("+9");
                } else {
                    holder.sharedBalanceInView.setText(String.valueOf(App.userData.getSharedBalanceIn_sum()));
                }
            }


        }
    }

    /**
     * Binds the attributes of an NavDrawerItem. Also loads the icons for the row.
     * @param holder: the holder with all the information to show on the navigation drawer.
     * @param position: a position on the list corresponding to one source
     */
    public void bindItem(NavDrawerViewHolder holder, int position) {
        // An out-of-range position throws here, so getItemCount must match the list passed in.
        NavDrawerItem current = items.get(position);
        holder.titleView.setText(current.getTitle());
        // Icons follow the row index, not the item, so reordering or shortening the item list
        // changes titles but not icons.
        switch (position) {
            case 0:
                ImageUtils.setIconDrawable(holder.iconView, ContextCompat.getDrawable(context, R.drawable.ic_dialpad_black_24dp));
                // Every icon is tinted white, whatever the colour in the drawable itself.
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 1:
                ImageUtils.setIconDrawable(holder.iconView, ContextCompat.getDrawable(context, R.drawable.ic_perm_contact_cal_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 2:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_schedule_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 3:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_attach_money_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;

            case 4:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_local_offer_white_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 5:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_person_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 6:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_share_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                // Row 6 is the only row that shows the pink and green frames; every other case
                // hides them, so recycled views do not carry them over.
                holder.pinkFrame.setVisibility(View.VISIBLE);
                holder.greenFrame.setVisibility(View.VISIBLE);
                break;
            case 7:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_notifications_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 8:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_help_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 9:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_lock_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            // Positions past 9 get only a title, with no icon or tint set.
            default:
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Instantiates the layout inflater for a given context.
     * @param parent: The view group to be added to
     * @param viewType: the viewtype
     * @return: the new view holder for the NavDrawerAdapter
     */
    public NavDrawerViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        NavDrawerViewHolder holder = new NavDrawerViewHolder(this, view);
        return holder;
    }
}
