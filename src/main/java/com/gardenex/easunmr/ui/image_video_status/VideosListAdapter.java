/*
 * Renders the video list as RecyclerView rows and passes row actions back to
 * ImageVideoStatusActivity. Each row shows the title, a server thumbnail loaded with Glide, and an
 * edit button that is visible only when the video's employee id matches the logged-in user's. The
 * download listener is attached once per holder and finds the current item by adapter position.
 * The edit and row-tap listeners are reattached on every bind with the bound item, and a row tap
 * opens VideoViewActivity with the video's full URL.
 */
package com.gardenex.easunmr.ui.image_video_status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.engine.RetroFitEngine;

import java.util.List;

public class VideosListAdapter extends RecyclerView.Adapter<VideosListAdapter.MyViewHolder> {

    private Context context;
    private List<VideosList> videos;
    ImageVideoStatusActivity imageVideoStatusActivity;
    SessionManager sessionManager;

    public VideosListAdapter(Context context, List<VideosList> videos, ImageVideoStatusActivity imageVideoStatusActivity) {
        this.context = context;
        this.videos = videos;
        this.imageVideoStatusActivity = imageVideoStatusActivity;
        // Used on each bind to read the logged-in user's data for the edit-button check.
        this.sessionManager = new SessionManager();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView menuName;
        CardView menuLayout;
        ImageView downloadVideo,editVideo;
        LinearLayout layout;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            menuName = view.findViewById(R.id.menu_name);
            menuLayout = view.findViewById(R.id.menu_layout);
            downloadVideo = view.findViewById(R.id.download_video);
            editVideo = view.findViewById(R.id.edit_video);
            imageView = view.findViewById(R.id.image);
            layout = view.findViewById(R.id.layout);
        }
    }


    @Override
    public VideosListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_list, parent, false);

        final MyViewHolder holder = new MyViewHolder(itemView);
        holder.downloadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition() is NO_POSITION (-1) while a layout is pending; such a tap
                // is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    imageVideoStatusActivity.downloadURLVideo(videos.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final VideosListAdapter.MyViewHolder holder, int position) {
        final VideosList item = videos.get(position);
        // A title that is empty or only spaces shows "Title Missing" instead of a blank row.
        if (item.getVideoTitle().trim().equals(""))
            holder.menuName.setText("Title Missing");
        else
            holder.menuName.setText(item.getVideoTitle());

        // Visibility is set in both branches because holders are recycled; without the GONE case,
        // a reused row could keep an edit button from another user's video.
        if (sessionManager.getUserData(context).getEmployeeId()== item.getEmployeeId()){
            holder.editVideo.setVisibility(View.VISIBLE);
        }else {
            holder.editVideo.setVisibility(View.GONE);

        }

        // The thumbnail URL is the base URL plus the fixed thumbnails path and the file name.
        // Memory and disk caching are both turned off, so every bind fetches the image again, and
        // the same drawable is shown while loading and on error.
        Glide.with(context)
                .load(Uri.parse(RetroFitEngine.baseUrl + "easunmr_new/public/uploads/videos/thumbnails/" + item.getThumbnail()))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(new RequestOptions().placeholder(R.drawable.ifive).error(R.drawable.ifive))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(holder.imageView);

        // Reattached on each bind so the listener captures this row's current item rather than one
        // from a recycled holder.
        holder.editVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageVideoStatusActivity.popUpEditOpertaion(item);
            }
        });
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, VideoViewActivity.class)
                .putExtra("video_url", RetroFitEngine.baseUrl + "easunmr_new/public/uploads/videos/" + item.getVideoFile())));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
