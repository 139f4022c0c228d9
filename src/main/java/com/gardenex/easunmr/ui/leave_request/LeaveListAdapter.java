/*
 * Shows leave requests as RecyclerView rows. Each row inflates leave_request_list, and its holder
 * looks up the four text views once. On bind, the row writes the date or date range, reason,
 * status and the actioning name into them, each behind a " :     " prefix. The adapter keeps the
 * caller's list itself, so changes to that list show only after the caller notifies the adapter.
 */
package com.gardenex.easunmr.ui.leave_request;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.iFiveEngine;

import java.util.List;

public class LeaveListAdapter extends RecyclerView.Adapter<LeaveListAdapter.MyViewHolder> {


    private Context context;


    private List<LeaveList> leaves;
    MyLeaveRequestActivity myLeaveRequestActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per inflated row and reused as rows are recycled, so binding never searches
         * the view tree.
         */
        public TextView requestDate,requestReason,requestStatus,actionBy;
        public LinearLayout viewForeground;

        public MyViewHolder(View view) {
            super(view);


            requestDate = view.findViewById(R.id.request_date);
            requestReason = view.findViewById(R.id.request_reason);
            requestStatus = view.findViewById(R.id.request_status);
            actionBy = view.findViewById(R.id.action_by);


            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }


    public LeaveListAdapter(Context context, List<LeaveList> leaves, MyLeaveRequestActivity myLeaveRequestActivity) {
        this.context = context;
        this.leaves=leaves;
        this.myLeaveRequestActivity = myLeaveRequestActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, while false leaves attaching to the
        // RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leave_request_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final LeaveList leaveList = leaves.get(position);

        // A request whose start and end dates format to the same text is a single day and shows
        // one date; otherwise the text reads "start to end".
        if (iFiveEngine.myInstance.formatDate(leaveList.getLeaveDate()).equals(iFiveEngine.myInstance.formatDate(leaveList.getToDate()))){
            holder.requestDate.setText(" :     " + iFiveEngine.myInstance.formatDate(leaveList.getLeaveDate()));
        }else {
            holder.requestDate.setText(" :     " + iFiveEngine.myInstance.formatDate(leaveList.getLeaveDate()) + " to " + iFiveEngine.myInstance.formatDate(leaveList.getToDate()));
        }

        holder.requestReason.setText(" :     " + leaveList.getReason());
        holder.requestStatus.setText(" :     " + leaveList.getLeaveStatus());
        // Without this branch a null name would be concatenated as the text "null"; here it shows
        // only the prefix.
        if (leaveList.getFirst_name()==null){
            holder.actionBy.setText(" :     ");
        }else {
            holder.actionBy.setText(" :     " + leaveList.getFirst_name());
        }

    }

    @Override
    public int getItemCount() {
        // Follows the list the caller passed in; a null list throws here.
        return leaves.size();
    }
}
