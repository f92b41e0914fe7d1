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

/**
 * Compact drawer with six positioned icons; it inflates the same nav_drawer_row layout as
 * NavDrawerAdapter, so both holders look up the same view ids.
 */
public class NavDrawerCompactAdapter extends RecyclerView.Adapter<NavDrawerCompactViewHolder> {

    List<NavDrawerItem> items = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;

    /**
     *
     * @param context: The context of the app that is calling this item
     * @param items: a list with all the rows on the navigation drawer
     */
    public NavDrawerCompactAdapter(Context context, List<NavDrawerItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The constructor always replaces the empty default, so a null list makes getItemCount
        // throw.
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NavDrawerCompactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavDrawerCompactViewHolder viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NavDrawerCompactViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * updateBalances makes the super.onViewAttachedToWindow call, so adding it here would run it twice.
     */
    @Override
    public void onViewAttachedToWindow(NavDrawerCompactViewHolder holder) {
        updateBalances(holder);


    }

    /**
     * Updates the shared balance
     * @param holder: the holder with the TextView to be updated
     */
    public void updateBalances(NavDrawerCompactViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Badges change only while both are visible and App.userData is not null; otherwise
        // earlier text stays.
        if (holder.sharedBalanceOutView.getVisibility() == View.VISIBLE && holder.sharedBalanceInView.getVisibility() == View.VISIBLE) {
            if (App.userData!=null) {
                // One-character badge: 15 shows "+9", while 0 to 9 show as the plain number.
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
    public void bindItem(NavDrawerCompactViewHolder holder, int position) {
        // position must be within items, or items.get throws IndexOutOfBoundsException.
        NavDrawerItem current = items.get(position);
        holder.titleView.setText(current.getTitle());
        // Icons follow position 0 to 5, so changing the item order changes which icon each title
        // gets.
        switch (position) {
            case 0:
                ImageUtils.setIconDrawable(holder.iconView, ContextCompat.getDrawable(context, R.drawable.ic_dialpad_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 1:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_perm_contact_cal_black_24dp));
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
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_person_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 4:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_help_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            case 5:
                ImageUtils.setIconDrawable(holder.iconView,ContextCompat.getDrawable(context, R.drawable.ic_lock_black_24dp));
                holder.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                holder.pinkFrame.setVisibility(View.GONE);
                holder.greenFrame.setVisibility(View.GONE);
                break;
            // Positions past 5 keep the icon of the holder's previous row; only the frames are
            // reset.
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
     * @return: the new view holder for the NavDrawerCompactAdapter
     */
    public NavDrawerCompactViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot stays false, because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        NavDrawerCompactViewHolder holder = new NavDrawerCompactViewHolder(this, view);
        return holder;
    }
}
