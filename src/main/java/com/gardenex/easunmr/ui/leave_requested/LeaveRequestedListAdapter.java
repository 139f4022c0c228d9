/*
 * Shows each pending leave request as a card with its date range, employee, reason and accept and
 * reject buttons. The list it is given is the activity's own response list, and the buttons route
 * back to LeaveRequestedActivity.changeLeaveStatus, which calls removeItem here on success.
 */
package com.gardenex.easunmr.ui.leave_requested;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.leave_request.LeaveList;

import java.util.List;

public class LeaveRequestedListAdapter extends RecyclerView.Adapter<LeaveRequestedListAdapter.MyViewHolder>   {

    private Context context;
    private List<LeaveList> leaves;
    /**
     * Receiver for the accept and reject taps; it must be the activity that owns the list.
     */
    LeaveRequestedActivity leaveRequestedActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView requestDate, requestReason,requestStatus;
        public LinearLayout viewForeground;
        Button acceptButton,rejectButton;
        public TextView employeeDetail;

        public MyViewHolder(View view) {
            super(view);
            requestDate = view.findViewById(R.id.request_date);
            requestReason = view.findViewById(R.id.request_reason);
            requestStatus = view.findViewById(R.id.request_status);
            acceptButton = view.findViewById(R.id.accept_button);
            employeeDetail = view.findViewById(R.id.employee_detail);
            rejectButton = view.findViewById(R.id.reject_button);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }


    public LeaveRequestedListAdapter(Context context, List<LeaveList> leaves, LeaveRequestedActivity leaveRequestedActivity) {
        this.context = context;
        this.leaves = leaves;
        this.leaveRequestedActivity=leaveRequestedActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leave_requested_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LeaveList itemData = leaves.get(position);
        // Dates are compared after formatting, so a leave whose start and end format to the same
        // day shows one date; otherwise the text reads as the two formatted dates joined by " to
        // ".
        if(iFiveEngine.myInstance.formatDate(itemData.getLeaveDate()).equals(iFiveEngine.myInstance.formatDate(itemData.getToDate()))) {
            holder.requestDate.setText(iFiveEngine.myInstance.formatDate(itemData.getLeaveDate()));
        } else {
            holder.requestDate.setText(iFiveEngine.myInstance.formatDate(itemData.getLeaveDate())+" to "+iFiveEngine.myInstance.formatDate(itemData.getToDate()));
        }
        holder.employeeDetail.setText(itemData.getEmployeeName());
        holder.requestReason.setText(itemData.getReason());
        // Every row shows the same status text whatever the item's data.
        holder.requestStatus.setText("Initiated");
        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 3 is sent for reject and 2 for accept; itemData and position are the
                // values captured when this row was bound.
                leaveRequestedActivity.changeLeaveStatus(3,itemData,position);
            }
        });
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveRequestedActivity.changeLeaveStatus(2,itemData,position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return leaves.size();
    }

    /**
     * Removes from the shared list, so the activity's held response loses the item too; a position
     * outside 0..size-1 makes the list throw IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        leaves.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }


}
