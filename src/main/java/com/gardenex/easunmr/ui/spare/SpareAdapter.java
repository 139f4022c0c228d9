/*
 * Binds each spare return to a row that shows the name and quantity, the issue and engineer with
 * remarks, the status, and a photo loaded from the server, and gives each row one action button.
 * The owning screen picks which status shows the button, its label and what a tap does; the
 * adapter only forwards the tapped row to that OnAction.
 */
package com.gardenex.easunmr.ui.spare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.RetroFitEngine;

import java.util.List;

/**
 * Rows of spare returns; the action button shows only on rows in actionStatus.
 */
public class SpareAdapter extends RecyclerView.Adapter<SpareAdapter.MyViewHolder> {

    /** Called when a row's action button is tapped. */
    public interface OnAction {
        void onAction(SpareList spare);
    }

    private final Context context;
    /**
     * Held as given, not copied; getItemCount and binding read it directly.
     */
    private final List<SpareList> spareList;
    /**
     * Compared with each row's status using equals, so case matters and a null row status never
     * matches.
     */
    private final String actionStatus;
    private final String actionText;
    private final OnAction onAction;

    public SpareAdapter(Context context, List<SpareList> spareList, String actionStatus, String actionText, OnAction onAction) {
        this.context = context;
        this.spareList = spareList;
        this.actionStatus = actionStatus;
        this.actionText = actionText;
        this.onAction = onAction;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, detail, status;
        ImageView image;
        Button action;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.spare_item_name);
            detail = view.findViewById(R.id.spare_item_detail);
            status = view.findViewById(R.id.spare_item_status);
            image = view.findViewById(R.id.spare_item_image);
            action = view.findViewById(R.id.spare_item_action);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.spare_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SpareList spare = spareList.get(position);
        // A spare "Filter" with quantity 2 reads "Filter x 2"; the detail line becomes "Issue 12
        // by " plus the engineer name, a line break, then the remarks.
        holder.name.setText(spare.getSpareName() + " x " + spare.getQuantity());
        holder.detail.setText("Issue " + spare.getIssueId() + " by " + spare.getEngineerName() + "\n" + spare.getRemarks());
        holder.status.setText(spare.getStatus());
        // The photo file name is appended to "public/uploads/spare/" under baseUrl; the noimage
        // drawable shows while loading and when the load fails.
        Glide.with(context)
                .load(RetroFitEngine.baseUrl + "public/uploads/spare/" + spare.getPhoto())
                .apply(new RequestOptions().placeholder(R.drawable.noimage).error(R.drawable.noimage))
                .into(holder.image);
        holder.action.setText(actionText);
        // Visibility is set both ways on every bind because holders are recycled; a holder that
        // showed the button for one row would otherwise keep it for a row in another status.
        holder.action.setVisibility(actionStatus.equals(spare.getStatus()) ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind, so a recycled button calls back with the row now
        // bound and not the one it first showed.
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction.onAction(spare);
            }
        });
    }

    @Override
    public int getItemCount() {
        return spareList.size();
    }
}
