/*
 * RecyclerView adapter for a list of AttendanceData entries. Each row shows the date and start
 * time from the entry's start timestamp and the end time from its end timestamp. Each row has two
 * buttons. Each button hands the row's entry to a map screen or an address-report screen through a
 * static item field, then starts that screen.
 */
package com.gardenex.easunmr.ui.utility;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.overall_attendance.AttendanceData;
import com.gardenex.easunmr.ui.track_address.TrackAddressReportActivity;
import com.gardenex.easunmr.ui.tracking_map.TrackMapActivity;

import java.util.List;

public class ListMyAttendanceAdapter extends RecyclerView.Adapter<ListMyAttendanceAdapter.MyViewHolder> {
    private List<AttendanceData> attendanceDataList;
    private Context context;


    /**
     * Holds the row's three text views, the map and address buttons, and the foreground layout.
     * The foreground layout is looked up here but not used by this adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView dateAttend, startTime, endTime;
        ImageView showMap, showAddress;
        LinearLayout foreground;

        public MyViewHolder(View view) {
            super(view);
            showMap = view.findViewById(R.id.show_map);
            showAddress = view.findViewById(R.id.show_address);
            foreground = view.findViewById(R.id.foreground);
            dateAttend = view.findViewById(R.id.date_attend);
            startTime = view.findViewById(R.id.start_time);
            endTime = view.findViewById(R.id.end_time);
        }
    }


    /**
     * The context must be able to start activities, because both row buttons call startActivity on
     * it.
     */
    public ListMyAttendanceAdapter(Context context, List<AttendanceData> attendanceDataList) {
        this.context = context;
        this.attendanceDataList = attendanceDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_attendance_list, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared final so the click listeners below can capture it; each bind sets new
        // listeners, so a recycled row opens the entry it now shows.
        final AttendanceData item = attendanceDataList.get(position);
        holder.showMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field must be set before startActivity, because the new activity gets
                // the entry only from this field; the Intent carries no extras.
                TrackMapActivity.item = item;
                context.startActivity(new Intent(context, TrackMapActivity.class));
            }
        });
        holder.showAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackAddressReportActivity.item = item;
                context.startActivity(new Intent(context, TrackAddressReportActivity.class));
            }
        });
        // The date and the start time both come from the start timestamp and differ only in which
        // iFiveEngine formatter is used.
        holder.dateAttend.setText("" + iFiveEngine.myInstance.formatDateOnly(item.getSTimestamp()));
        holder.startTime.setText("" + iFiveEngine.myInstance.formatTime(item.getSTimestamp()));
        holder.endTime.setText("" + iFiveEngine.myInstance.formatTime(item.getETimestamp()));

    }


    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so it must not be null.
        return attendanceDataList.size();
    }
}
