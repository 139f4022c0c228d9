/*
 * Adapter that turns each issue in the list given by UpcomingActivity into a row of text fields.
 * onCreateViewHolder inflates one row layout and the holder looks up its views once;
 * onBindViewHolder copies values from the issue at that position into them.
 */
package com.gardenex.easunmr.ui.Upcoming;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.complaint.models.IssueList;

import java.util.List;

public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.MyViewHolder> {
    private Context context;
    /**
     * Kept exactly as passed in, not copied; a null list is allowed and counts as empty.
     */
    private List<IssueList> issues;
    UpcomingActivity upcomingActivity;
    /**
     * Looks up each row view once, so a row reused while scrolling is filled without searching its
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView custName, requestStatus, preAssign,reason,assigner,requestDate,slNo,assignee,war_det,sit_addr;
        public LinearLayout viewForeground;

        public MyViewHolder(View view) {
            super(view);
            custName = view.findViewById(R.id.cust_name);
            requestStatus = view.findViewById(R.id.status);
            preAssign = view.findViewById(R.id.preAssign);
            reason = view.findViewById(R.id.reason);
            slNo = view.findViewById(R.id.ser_no);
            war_det = view.findViewById(R.id.warranty_dt);
            requestDate = view.findViewById(R.id.schedule_date);
            sit_addr = view.findViewById(R.id.site_address);

            assigner = view.findViewById(R.id.assigner);
            assignee = view.findViewById(R.id.assignee);
            viewForeground = view.findViewById(R.id.view_foreground);


        }
    }


    public UpcomingAdapter(Context context, List<IssueList> issues, UpcomingActivity upcomingActivity) {
        this.context = context;
        this.issues = issues;
        this.upcomingActivity = upcomingActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.issue_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final IssueList issueList = issues.get(position);

        // Every value gets the same colon-and-spaces prefix, and a null value shows as the word
        // null through string concatenation.
        holder.preAssign.setText(" :     " + issueList.getPreassign());
        holder.custName.setText(" :     " + issueList.getCustomerName());
        holder.slNo.setText(" :     " + issueList.getSerialNo());
        holder.assigner.setText(" :     " + issueList.getAssignerName());
        // war_det shows the issue's type, and reason below shows its notification number.
        holder.war_det.setText(" :     " + issueList.getType());
        holder.requestStatus.setText(" :     " + issueList.getStatus());
        holder.reason.setText(" :     " + issueList.getNotificationNo());

        holder.assignee.setText(" :     " + issueList.getFirstName());

    }

    @Override
    public int getItemCount() {
        // Zero for a null list, which lets UpcomingActivity pick its empty view without a null
        // check of its own.
        return issues == null ? 0 : issues.size();
    }
}
