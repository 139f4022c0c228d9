/*
 * Fills a RecyclerView with one row per ActiveUser from the list given at construction. Each row
 * shows the user's name, a green "Active" or red "In-Active" status depending on whether a GPS
 * track is present, and a circle-cropped profile picture that Glide fetches from the server's user
 * image folder. onCreateViewHolder inflates a row and its holder caches the four views.
 * onBindViewHolder fills those views for a position, and getItemCount reports the list size that
 * bounds the positions.
 */
package com.gardenex.easunmr.ui.geo_active_users;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.RetroFitEngine;

import java.util.List;

public class ActiveUsersListAdapter extends RecyclerView.Adapter<ActiveUsersListAdapter.MyViewHolder> {
    private List<ActiveUser> activeUsers;
    private Context context;

    /**
     * Holds the four row views, found once when the row is inflated, so binding a recycled row
     * does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImage,statusIcon;
        TextView employeeName, activeStatus;

        public MyViewHolder(View view) {
            super(view);
            employeeName = view.findViewById(R.id.employee_name);
            activeStatus = view.findViewById(R.id.active_status);
            statusIcon = view.findViewById(R.id.status_icon);
            profileImage = view.findViewById(R.id.profile_image);

        }
    }

    public ActiveUsersListAdapter(Context context, List<ActiveUser> activeUsers) {
        this.context = context;
        this.activeUsers = activeUsers;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.active_users_list, viewGroup, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // position must stay within activeUsers, whose size getItemCount reports.
        ActiveUser activeUser = activeUsers.get(position);

        holder.employeeName.setText(activeUser.getEmployeeName());

        // A null GPS track counts as inactive. Both branches set the icon tint, the text and the
        // text colour, so a recycled row never keeps the previous user's status.
        if(activeUser.getGpsTrack() != null){

            holder.statusIcon.setColorFilter(context.getResources().getColor(R.color.dark_green));

            holder.activeStatus.setText("Active");

            holder.activeStatus.setTextColor(context.getResources().getColor(R.color.dark_green));

        }
        else {

            holder.statusIcon.setColorFilter(context.getResources().getColor(R.color.red));

            holder.activeStatus.setText("In-Active");

            holder.activeStatus.setTextColor(context.getResources().getColor(R.color.red));

        }

        // Rows are recycled, so a row whose user has a blank image name is reset to the placeholder
        // rather than keeping the previous user's picture; getProfileImage must not return null or
        // trim throws.
        if(!activeUser.getProfileImage().trim().equals("")){

            // The URL is baseUrl, then the uploads path, then the stored image name; the profile
            // drawable shows while loading and when loading fails.
            Glide.with(context)
                    .load(Uri.parse(RetroFitEngine.baseUrl + "easunmr_new/public/uploads/user_images/" + activeUser.getProfileImage()))
                    .apply(new RequestOptions().placeholder(R.drawable.profile).error(R.drawable.profile))
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.profileImage);
        } else {
            Glide.with(context).clear(holder.profileImage);
            holder.profileImage.setImageResource(R.drawable.profile);
        }
    }



    @Override
    public int getItemCount() {
        return activeUsers.size();
    }

}
