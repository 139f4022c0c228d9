/*
 * Shows a list of complaint issues in a RecyclerView, one issue_list_item row for each IssueList.
 * Each bind fills the row's text views from the issue at that position and shows the reject icon
 * only for the "Rejected" status. The list is held by reference, so the owner must notify the
 * adapter after changing it.
 */
package com.gardenex.easunmr.ui.complaint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.complaint.MyComplientList;
import com.gardenex.easunmr.ui.complaint.models.IssueList;

import java.util.List;

public class ComplientListAdapter extends RecyclerView.Adapter<ComplientListAdapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's own list, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private List<IssueList> issues;

    MyComplientList myComplientList;


    public ComplientListAdapter(Context context, List<IssueList> issues, MyComplientList myComplientList) {
        this.context = context;
        this.issues = issues;
        this.myComplientList = myComplientList;
    }


    /**
     * Looks up each row's sub-views once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView custName, requestStatus, slNo,preAssign,war_det,reason, sit_addr, requestDate, assignee, assigner;
        public LinearLayout viewForeground;
        public ImageView acc,rej;

        public MyViewHolder(View view) {
            super(view);
            custName = view.findViewById(R.id.cust_name);
            requestStatus = view.findViewById(R.id.status);
            preAssign = view.findViewById(R.id.preAssign);
            reason = view.findViewById(R.id.reason);
            slNo = view.findViewById(R.id.ser_no);
            war_det = view.findViewById(R.id.warranty_dt);
            requestDate = view.findViewById(R.id.schedule_date);
            acc = view.findViewById(R.id.acc);
            rej = view.findViewById(R.id.rej);
            sit_addr = view.findViewById(R.id.site_address);
            assigner = view.findViewById(R.id.assigner);
            assignee = view.findViewById(R.id.assignee);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's sizing while leaving the
        // attach step to RecyclerView, which throws if the row is already attached.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.issue_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final IssueList issue = issues.get(position);

        // Every value gets the same " :     " prefix; string concatenation turns a null getter
        // result into the text "null" rather than throwing.
        holder.preAssign.setText(" :     "+issue.getPreassign());
        holder.custName.setText(" :     "+issue.getCustomerName());
        holder.slNo.setText(" :     "+issue.getSerialNo());
        holder.assigner.setText(" :     "+issue.getAssignerName());
        holder.war_det.setText(" :     "+issue.getType());
        Log.d("akkfjafjujfiujdsuf", "" + issue.getType());
        // A null status throws here. The reject icon is hidden again for other statuses, because
        // a recycled row may still show it.
        if(issue.getStatus().trim().equals("Rejected")){
            holder.rej.setVisibility(View.VISIBLE);
        } else {
            holder.rej.setVisibility(View.GONE);
        }
        holder.requestStatus.setText(" :     "+issue.getStatus());
        // The reason row shows the notification number, and the assignee row shows the first name.
        holder.reason.setText(" :     "+issue.getNotificationNo());
        holder.assignee.setText(" :     "+issue.getFirstName());

    }

    @Override
    public int getItemCount() {
        // The row count follows the live list size, so changes made without a notify call leave
        // the view out of step.
        return issues.size();
    }

}
