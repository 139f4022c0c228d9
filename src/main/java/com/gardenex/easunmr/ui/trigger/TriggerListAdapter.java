/*
 * RecyclerView adapter that draws TriggerList rows. Each row shows the date string and a check
 * icon. A GPS icon is added when the trigger's status is non-zero, and its colour follows
 * gpsStatus. The list passed in is used as given, and the activity replaces the whole adapter
 * instead of changing this list.
 */
package com.gardenex.easunmr.ui.trigger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardenex.easunmr.R;

import java.util.List;

public class TriggerListAdapter extends RecyclerView.Adapter<TriggerListAdapter.MyViewHolder> {
    private List<TriggerList> triggers;
    private Context context;


    /**
     * Holds the row's timestamp text and its two icons, looked up once per inflated row and reused
     * when the row is recycled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView triggerTimestamp;
        ImageView gpsIcon;
        ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            triggerTimestamp = view.findViewById(R.id.trigger_timestamp);
            icon = view.findViewById(R.id.icon);
            gpsIcon = view.findViewById(R.id.gps_icon);

        }
    }


    public TriggerListAdapter(Context context, List<TriggerList> triggers) {
        this.context = context;
        this.triggers = triggers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trigger_list, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TriggerList item = triggers.get(position);
        holder.triggerTimestamp.setText("" + item.getDateTime());
        // Each branch sets the GPS icon's visibility, because a recycled row may still show the
        // icon from an earlier item. Example: status 1 with gpsStatus 0 gives a green check and a
        // red GPS-off icon, while status 0 gives a grey check and hides the GPS icon.
        if (item.getStatus() == 0) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
            holder.icon.setColorFilter(context.getResources().getColor(R.color.black_low));
            holder.gpsIcon.setVisibility(View.GONE);
        } else {
            holder.gpsIcon.setVisibility(View.VISIBLE);
            if (item.getGpsStatus() == 0) {
                holder.gpsIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gps_off));
                holder.gpsIcon.setColorFilter(context.getResources().getColor(R.color.red));
            } else {

                holder.gpsIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gps_fixed));
                holder.gpsIcon.setColorFilter(context.getResources().getColor(R.color.green));
            }
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
            holder.icon.setColorFilter(context.getResources().getColor(R.color.green));
        }


    }


    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; an empty list gives an empty RecyclerView.
        return triggers.size();
    }
}
