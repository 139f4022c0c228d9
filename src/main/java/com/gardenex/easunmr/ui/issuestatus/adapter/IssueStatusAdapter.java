/*
 * Lists service issues from a caller-supplied list, one card per IssueStatusList, filling each
 * labelled TextView with the matching field behind a " :     " prefix. Binding captures the issue
 * object for two click handlers: tapping the card starts Activity_Issue_List_Update with the
 * issue's fields as intent extras, and tapping the location icon starts CustomerLocationActivity
 * with the site address. The list is held by reference and never copied, so the caller must notify
 * the adapter after changing it.
 */
package com.gardenex.easunmr.ui.issuestatus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.customerlocation.CustomerLocationActivity;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_List_Update;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_Status;
import com.gardenex.easunmr.ui.issuestatus.model.IssueStatusList;

import java.util.List;

public class IssueStatusAdapter extends RecyclerView.Adapter<IssueStatusAdapter.MyViewHolder> {

    Activity_Issue_Status activityIssueStatus;
    private Context context;
    /**
     * The caller's list, read directly by getItemCount and onBindViewHolder; its size decides the
     * row count.
     */
    private List<IssueStatusList> issues;

    /**
     * Non-static, so each holder keeps a reference to the enclosing adapter; it caches the view
     * lookups once per inflated row so binding doesn't repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView prodName, cName, sNo, assignDate, appEng,address,contact, description, type, issueDate;
        public TextView issId, typId, typ, cId, prodId, engId, des;
        public LinearLayout viewForeground;
         public ImageView loc;


        public MyViewHolder(View view) {
            super(view);
            prodName = view.findViewById(R.id.status_productname);
            cName = view.findViewById(R.id.status_customername);
            sNo = view.findViewById(R.id.status_sno);
            assignDate = view.findViewById(R.id.status_assigndate);
            appEng = view.findViewById(R.id.status_eng);
            address= view.findViewById(R.id.site_address);
            contact= view.findViewById(R.id.contact_no);

            description = view.findViewById(R.id.description);
            type = view.findViewById(R.id.type);
            issueDate = view.findViewById(R.id.issue_date);
            des = view.findViewById(R.id.status_desc);
            issId = view.findViewById(R.id.status_issue_id);
            typId = view.findViewById(R.id.status_type_id);
            typ = view.findViewById(R.id.status_type);
            cId = view.findViewById(R.id.status_customer_id);
            prodId = view.findViewById(R.id.status_product_id);
            engId = view.findViewById(R.id.status_eng_id);
            loc= view.findViewById(R.id.cust_location);

            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }

    public IssueStatusAdapter(Context context, List<IssueStatusList> issues, Activity_Issue_Status activityIssueStatus) {
        this.context = context;
        this.issues = issues;
        this.activityIssueStatus = activityIssueStatus;
    }

    @Override
    public IssueStatusAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.issue_status_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final IssueStatusAdapter.MyViewHolder holder, final int position) {
        // The issue object, not the position, is captured by both click handlers, so a row tapped
        // after the list shifts still opens the issue it was bound with.
        final IssueStatusList issue = issues.get(position);

        holder.prodName.setText(" :     " + issue.getProductName());
        holder.cName.setText(" :     " + issue.getCustomerName());
        holder.sNo.setText(" :     " + issue.getSerialNo());
        // The assignDate view shows the issue date run through formatDateOnly; the card tap below
        // sends the unformatted issue date as ass_date.
        holder.assignDate.setText(" :     " + iFiveEngine.myInstance.formatDateOnly(issue.getIssueDate()));
        holder.appEng.setText(" :     " + issue.getFirstName());
        holder.des.setText(" :     " + issue.getDescription());
         holder.address.setText(" :     " + issue.getAddress());
         holder.contact.setText(" :     " + issue.getContact());

        holder.issId.setText(" :     " + issue.getIssueId());
        // typId shows getType, typ shows getAssignDate and type below shows getTypeId, so view ids
        // and getters don't pair by name; check the getter when changing a label.
        holder.typId.setText(" :     " + issue.getType());
        holder.typ.setText(" :     " + issue.getAssignDate());
        holder.cId.setText(" :     " + issue.getCustomerId());
        holder.prodId.setText(" :     " + issue.getProductId());
        holder.engId.setText(" :     " + issue.getEngineerId());

        // description shows the same getDescription value as des above.
        holder.description.setText(" :     " + issue.getDescription());
        holder.issueDate.setText(" :     " + issue.getCompDate());
        holder.type.setText(" :     " + issue.getTypeId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Extras built with "" + value arrive as strings, with null becoming the text
                // "null"; the others are put with whatever type the getter returns, so the
                // receiver must read each key with the matching getter.
                Intent intent = new Intent(context, Activity_Issue_List_Update.class);
                intent.putExtra("issue_id", "" + issue.getIssueId());
                Log.d("issue_id", "" + issue.getIssueId());
                intent.putExtra("pro_name", issue.getProductName());
                intent.putExtra("cname", issue.getCustomerName());
                intent.putExtra("desc", issue.getDescription());
                intent.putExtra("ass_date", issue.getIssueDate());
                intent.putExtra("sNo", issue.getSerialNo());
                // The key type gets getTypeId and type_id gets getType, so the receiving activity
                // must read them under those keys in that pairing.
                intent.putExtra("type", issue.getTypeId());
                intent.putExtra("type_id", "" + issue.getType());
                intent.putExtra("contact", ""+issue.getContact());
                Log.d("viswa_isue_id", iFiveEngine.myInstance.formatDateOnly(issue.getIssueDate()));
                intent.putExtra("engineer", "" + issue.getFirstName());
                intent.putExtra("assign_date", issue.getAssignDate());
                intent.putExtra("customer_id", "" + issue.getCustomerId());
                intent.putExtra("prod_id", "" + issue.getProductId());
                Log.d("prod_id", "" + issue.getProductId());
                intent.putExtra("engineer_id", "" + issue.getEngineerId());
                intent.putExtra("attachment", "" + issue.getAttachment());
                // Log.i rejects a null message, so a missing assign date is logged as "null".
                Log.i("hello", "" + issue.getAssignDate());
                context.startActivity(intent);
            }
        });

        holder.loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the address string is passed, under location_address, with no other issue
                // field.
                Intent intent = new Intent(context, CustomerLocationActivity.class);
                intent.putExtra("location_address",issue.getAddress());
                context.startActivity(intent);

            }
        });



    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so it matches the shown rows only as of the last notify call.
        return issues.size();
    }
}
