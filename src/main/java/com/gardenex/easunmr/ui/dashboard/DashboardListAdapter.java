/*
 * Binds each DashboardItemsList to a dashboard_item row. ViewHolder finds the icon and name views
 * once per inflated row. onBindViewHolder fills them for a position and sets a click listener that
 * starts that tile's activity.
 */
package com.gardenex.easunmr.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardenex.easunmr.R;

import java.util.List;

/**
 * Draws the dashboard tiles (icon and name); a tap starts the tile's screen.
 */
public class DashboardListAdapter extends RecyclerView.Adapter<DashboardListAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's own list is kept, so after changing it the caller must notify the adapter for
     * the rows to update.
     */
    private final List<DashboardItemsList> dashboardItemsList;

    public DashboardListAdapter(Context context, List<DashboardItemsList> dashboardItemsList) {
        this.context = context;
        this.dashboardItemsList = dashboardItemsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dashboard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DashboardItemsList item = dashboardItemsList.get(position);
        holder.itemIcon.setImageResource(item.getIconID());
        holder.itemName.setText(item.getMenuName());
        // The listener is set again on every bind, so a recycled row opens the screen of the item
        // it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, item.getaClass()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dashboardItemsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView itemName;

        ViewHolder(View itemView) {
            super(itemView);
            itemIcon = itemView.findViewById(R.id.item_icon);
            itemName = itemView.findViewById(R.id.item_name);
        }
    }
}
