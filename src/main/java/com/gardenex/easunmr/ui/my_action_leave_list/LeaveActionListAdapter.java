/*
 * Shows each LeaveList record as one row of a RecyclerView, inflating leave_action_request_list
 * for the row and filling its date range, employee name, acting user, reason and status, each
 * prefixed with " :     ". The adapter keeps the list it was given by reference, so rows added to
 * that list by its owner appear once the RecyclerView is refreshed or handed a new adapter.
 */
package com.gardenex.easunmr.ui.my_action_leave_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.leave_request.LeaveList;

import java.util.List;

public class LeaveActionListAdapter extends RecyclerView.Adapter<LeaveActionListAdapter.MyViewHolder> {
    private Context context;
    private List<LeaveList> leaves;
    MyActionLeaveListActivity myActionLeaveListActivity;

    public LeaveActionListAdapter(Context context, List<LeaveList> leaves, MyActionLeaveListActivity myActionLeaveListActivity) {
        this.context = context;
        this.leaves = leaves;
        this.myActionLeaveListActivity= myActionLeaveListActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leave_action_request_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        LeaveList leaveList = leaves.get(position);
        // Both dates are compared after formatting, so a one-day leave shows a single date, while
        // a leave whose formatted to-date differs shows "<from> to <to>". Both getters must give
        // values that formatDate accepts.
        if(iFiveEngine.myInstance.formatDate(leaveList.getLeaveDate()).equals(iFiveEngine.myInstance.formatDate(leaveList.getToDate())))
            holder.requestDate.setText(" :     " + iFiveEngine.myInstance.formatDate(leaveList.getLeaveDate()));
        else
            holder.requestDate.setText(" :     " + iFiveEngine.myInstance.formatDate(leaveList.getLeaveDate()) +
                    " to " + iFiveEngine.myInstance.formatDate(leaveList.getToDate()));
        holder.employeeName.setText(" :     " + leaveList.getEmployeeName());
        holder.actionBy.setText(" :     " + leaveList.getActionDoneBy());
        holder.requestReason.setText(" :     " + leaveList.getReason());
        holder.requestStatus.setText(" :     " + leaveList.getLeaveStatus());
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list, so appends made by the
        // activity are counted without copying.
        return leaves.size();
    }

    /**
     * Caches the row's child views once per inflated row, so binding a recycled row does no
     * further findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView requestDate, requestReason;
        public TextView requestStatus,employeeName,actionBy;
        public LinearLayout viewForeground ;

        public MyViewHolder(View view) {
            super(view);
            requestDate = view.findViewById(R.id.request_date);
            requestReason = view.findViewById(R.id.request_reason);
            requestStatus = view.findViewById(R.id.request_status);
            viewForeground = view.findViewById(R.id.view_foreground);
            employeeName=view.findViewById(R.id.employee_name);
            actionBy=view.findViewById(R.id.action_by);
        }
    }

}
