package com.allemex.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.model.Notification;
import com.allemex.android.util.TimeFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows notifications in the order they were added, and fetches an avatar over the network for
 * action handlers outside the fixed list.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder>{

    /**
     * Null until the first addNotification; getItemCount treats null as an empty list.
     */
    private ArrayList<Notification> notifications;
    private LayoutInflater inflater;
    private Context context;

    public NotificationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Loads the user avatar using the URL given
     * @param url: the URL of the avatar
     * @param avatar: the profile picture of the user
     */
    private void loadAvatar(String url, CircleImageView avatar) {
        // Max width and height of 0 make Volley decode the image at full size; the two listeners
        // set the bitmap or a fallback icon on this view.
        ImageRequest imageRequest = new ImageRequest(url, new BitmapLoadListener(this, avatar), 0, 0, ImageView.ScaleType.CENTER_INSIDE, null,
                new ErrorImageListener(this, avatar));
        App.getInstance().addToRequestQueue(imageRequest);
    }

    @Override
    public int getItemCount() {
        return (notifications == null) ? 0 : notifications.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationViewHolder viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Binds the string for summary, description and datetime of a notification
     * @param holder: The holder for the row
     * @param position: The position of the notification on the list.
     */
    public void bindItem(NotificationViewHolder holder, int position) {
        // position must be within the list; a null entry binds nothing and leaves the row as
        // recycled.
        Notification notification = notifications.get(position);

        if (notification != null) {

            String summary = notification.getSummary();

            // The text "null" counts as missing, like null or empty; in those cases the view is
            // left as it was.
            if (summary != null && !summary.isEmpty() && !summary.equals("null")) {

                holder.summaryView.setText(notification.getSummary());

            }

            String description = notification.getDescription();
            if (description != null && !description.isEmpty() && !description.equals("null")) {

                holder.descriptionView.setText(notification.getDescription());

            }

            if (notification.getCreationDate() != null) {
                String date = TimeFormatter.formatDate(notification.getCreationDate());
                // An empty or "null" formatted date hides the date view instead of showing blank
                // text.
                if (!date.equals("null") && !date.equals("")) {
                    holder.dateView.setText(date);
                    holder.dateView.setVisibility(View.VISIBLE);
                } else {
                    holder.dateView.setVisibility(View.GONE);
                }
            }

            String actionHandler = notification.getActionHandler();

            if (actionHandler != null && !actionHandler.isEmpty() && !actionHandler.equals("null")) {
                // These action handler codes always get the default avatar; any other non-empty
                // code starts a network request.
                if (actionHandler.equals("NOT_0001") || actionHandler.equals("NOT_0010") || actionHandler.equals("NOT_0011")
                        || actionHandler.equals("NOT_0012") || actionHandler.equals("NOT_R_0001")) {

                    holder.avatarView.setImageResource(R.drawable.im_user_default);


                } else {

                    loadAvatar(App.userPhone, holder.avatarView);

                }

            } else {

                holder.avatarView.setImageResource(R.drawable.im_user_default);

            }
        }
    }

    /**
     * Adds a new notification to the list
     * @param notification: a notification
     */
    public void addNotification(Notification notification) {
        if (notifications == null) {
            notifications = new ArrayList<>();
        }
        notifications.add(notification);
        // Every single add rebinds all rows.
        notifyDataSetChanged();

    }

    /**
     * Instantiates the layout inflater for a given context
     * @param parent: The view group to be added to
     * @param viewType: the viewtype
     * @return: the new view holder for the NotificationAdapter
     */
    public NotificationViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_notification, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(this, view);
        return holder;
    }

    /**
     * Removes all the notifications added to the list of notifications
     */
    public void clear() {
        // Size is read once before removing, since getItemCount shrinks with each removal;
        // removing index 0 that many times empties the list.
        int size = getItemCount();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                notifications.remove(0);
            }

            notifyItemRangeRemoved(0, size);
        }

    }
}
