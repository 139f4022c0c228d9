/*
 * Adapter over the AttendanceData list from OverallAttendanceActivity, inflating
 * overall_attendance_list for each row. Every bind sets click listeners that capture that row's
 * item and hand it to the next screen through a static field. For the map screen, the start and
 * end coordinates are also passed as string extras. Start and end times are shown through
 * iFiveEngine.formatTime.
 */
package com.gardenex.easunmr.ui.overall_attendance;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.tracking_map.TrackMapActivity;
import com.gardenex.easunmr.ui.trigger.TriggerListActivity;

import java.util.List;

/**
 * Rows show the first name, last seen, start time and end time. The show_map area opens
 * TrackMapActivity for that row, and the name opens its TriggerListActivity.
 */
public class OverallAttendanceAdapter extends RecyclerView.Adapter<OverallAttendanceAdapter.MyViewHolder> {


    private Context context;
    private List<AttendanceData> attendanceDataList;
    String sLat, sLong, elat, elang;
    /**
     * The activity that built this adapter, passed in next to the Context.
     */
    OverallAttendanceActivity overallAttendanceActivity;

    public OverallAttendanceAdapter(Context context,
                                    List<AttendanceData> attendanceDataList, OverallAttendanceActivity overallAttendanceActivity) {
        this.context = context;
        this.attendanceDataList = attendanceDataList;
        this.overallAttendanceActivity = overallAttendanceActivity;
    }

    /**
     * Looks up the four text views and the map area once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView employeeName, startTime, endTime, lastSeen;
        LinearLayout showMap;

        public MyViewHolder(View view) {
            super(view);

            showMap = view.findViewById(R.id.show_map);
            employeeName = view.findViewById(R.id.employee_name);
            startTime = view.findViewById(R.id.start_time);
            lastSeen = view.findViewById(R.id.last_seen);
            endTime = view.findViewById(R.id.end_time);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.overall_attendance_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Declared final so both listeners below can capture the entry for this position.
        final AttendanceData item = attendanceDataList.get(position);


        // Listeners are set again on every bind because holders are recycled, so a tap always
        // refers to the row now shown.
        holder.showMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole item goes through the static field, and the four coordinates also go
                // as extras, all set before the activity starts.
                TrackMapActivity.item = item;
                Intent intent = new Intent(context, TrackMapActivity.class);
                // The "" + prefix stores each coordinate as a String whatever its type. A null
                // value becomes "null".
                intent.putExtra("s_lat", "" + item.getSLatitude());
                intent.putExtra("s_long", "" + item.getSLongitude());
                intent.putExtra("e_lat", "" + item.getELatitude());
                intent.putExtra("e_long", "" + item.getELongtitude());
                context.startActivity(intent);
            }
        });
        holder.employeeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is handed to TriggerListActivity through its static field, because the
                // intent carries no extras.
                TriggerListActivity.attendanceData = item;
                context.startActivity(new Intent(context, TriggerListActivity.class));
            }
        });

        // The "" + prefix shows a null value as the text "null" instead of failing.
        holder.lastSeen.setText("" + item.getLastSeen());
        holder.employeeName.setText("" + item.getFirstName());
        // Both timestamps go through the same formatTime call, so the start and end columns share
        // one format.
        holder.startTime.setText("" + iFiveEngine.myInstance.formatTime(item.getSTimestamp()));
        holder.endTime.setText("" + iFiveEngine.myInstance.formatTime(item.getETimestamp()));


    }

    @Override
    public int getItemCount() {
        // The size of the held list. An empty list shows no rows.
        return attendanceDataList.size();
    }
}
