/*
 * Turns a list of IssueList records into rows of issue_list_item. onCreateViewHolder inflates a
 * row and MyViewHolder looks up its text views once. onBindViewHolder then writes a subset of
 * them, each prefixed with " :     ". The list is stored as passed in by the activity, and its
 * size is the item count.
 */
package com.gardenex.easunmr.ui.CompletedSites;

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

public class CompletedSitesAdapter extends RecyclerView.Adapter<CompletedSitesAdapter.MyViewHolder> {

    private List<IssueList> issues;
    private Context context;
    CompletedSitesActivity completedSitesActivity;

    /**
     * Holds each row's view lookups so that binding a recycled row needs no findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView custName, requestStatus,  preAssign, reason,
                slNo, war_det, requestDate, sit_addr,assigner,assignee;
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
            assigner= view.findViewById(R.id.assigner);
            assignee=view.findViewById(R.id.assignee);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }

    public CompletedSitesAdapter(Context context, List<IssueList> issues, CompletedSitesActivity completedSitesActivity) {
        this.context = context;
        this.issues = issues;
        this.completedSitesActivity = completedSitesActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. Passing parent still
        // gives the row correct layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.issue_list_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IssueList issue = issues.get(position);
        // String concatenation turns a null getter result into the text "null". For example, a
        // preassign value of "X" is shown as " :     X".
        holder.preAssign.setText(" :     "+issue.getPreassign());
        holder.custName.setText(" :     "+issue.getCustomerName());
        holder.slNo.setText(" :     "+issue.getSerialNo());
        holder.assigner.setText(" :     "+issue.getAssignerName());
        // The war_det view shows the type value, and the reason view, below, shows the
        // notification number.
        holder.war_det.setText(" :     "+issue.getType());
        holder.requestStatus.setText(" :     "+issue.getStatus());
        holder.reason.setText(" :     "+issue.getNotificationNo());
        // The assignee view is filled from getFirstName, while assigner uses getAssignerName.
        holder.assignee.setText(" :     "+issue.getFirstName());

    }

    @Override
    public int getItemCount() {
        // The activity builds this adapter only after checking that the list is non-null, so
        // size() here has a list to work on.
        return issues.size();
    }
}
