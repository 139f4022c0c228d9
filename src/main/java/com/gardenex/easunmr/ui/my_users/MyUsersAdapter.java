/*
 * Turns each UsersList entry into a my_users_list row. Each row shows name and town, designation,
 * mobile number and IMEI, and rows are striped by position. Tapping a row stores its entry in
 * MyUserAttendanceActivity's static userSelected field and then starts that activity. The adapter
 * reads counts and items straight from the list it was given, so it does not change unless the
 * list itself changes.
 */
package com.gardenex.easunmr.ui.my_users;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.my_user_attendance.MyUserAttendanceActivity;

import java.util.List;

public class MyUsersAdapter extends RecyclerView.Adapter<MyUsersAdapter.MyViewHolder> {


    private Context context;
    /**
     * Kept as the same reference the constructor received. The list is not copied.
     */
    private List<UsersList> users;

    public MyUsersAdapter(Context context, List<UsersList> users) {
        this.context = context;
        this.users = users;
    }

    /**
     * Looks up each row's views once per inflated layout, so a recycled row can be rebound without
     * searching again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView employeeName, designation, mobileNo, imeiNumber;

        LinearLayout layout;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            employeeName = view.findViewById(R.id.employee_name);
            designation = view.findViewById(R.id.designation);
            mobileNo = view.findViewById(R.id.mobile_no);
            imeiNumber = view.findViewById(R.id.imei_number);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_users_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Declared final so the click listener below can capture the entry for this position.
        final UsersList item = users.get(position);

        // Set on every bind because holders are recycled. Capturing this bind's item makes a tap
        // open the row now on screen, not the one bound earlier.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is handed over through a static field before the activity starts,
                // because no extras are put on the intent.
                MyUserAttendanceActivity.userSelected = item;
                context.startActivity(new Intent(context, MyUserAttendanceActivity.class));
            }
        });


        // Even positions are white and odd positions are pri_white: position 2 is white and
        // position 3 is pri_white. Both branches set a colour, so a recycled row never keeps its
        // old stripe.
        if (position % 2 == 0) {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.pri_white));
        }
        // Joins name and town with " - ", so a name N and a town T show as "N - T".
        holder.employeeName.setText(item.getEmployeeName() + " - " + item.getTownName());
        // The three detail fields share this leading " :      " prefix, so their values line up
        // after their labels.
        holder.designation.setText(" :      " + item.getDesignation());
        holder.mobileNo.setText(" :      " + item.getMobileNo());
        holder.imeiNumber.setText(" :      " + item.getImei());

    }

    @Override
    public int getItemCount() {
        // The size of the held list. An empty list shows no rows.
        return users.size();
    }
}
