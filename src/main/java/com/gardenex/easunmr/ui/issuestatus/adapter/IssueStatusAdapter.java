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

/**
 * Lists issue status rows; tapping a row opens the update screen with the issue's fields passed as
 * extras, and tapping the location icon opens the customer location screen.
 */
public class IssueStatusAdapter extends RecyclerView.Adapter<IssueStatusAdapter.MyViewHolder> {

    Activity_Issue_Status activityIssueStatus;
    private Context context;
    private List<IssueStatusList> issues;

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
        final IssueStatusList orderCart = issues.get(position);

        // Every value is prefixed with " :     " to line up after a label in the layout; a null
        // field shows as the text "null" because of string concatenation.
        holder.prodName.setText(" :     " + orderCart.getProductName());
        holder.cName.setText(" :     " + orderCart.getCustomerName());
        holder.sNo.setText(" :     " + orderCart.getSerialNo());
        holder.assignDate.setText(" :     " + iFiveEngine.myInstance.formatDateOnly(orderCart.getIssueDate()));
        holder.appEng.setText(" :     " + orderCart.getFirstName());
        holder.des.setText(" :     " + orderCart.getDescription());
         holder.address.setText(" :     " + orderCart.getAddress());
         holder.contact.setText(" :     " + orderCart.getContact());

        holder.issId.setText(" :     " + orderCart.getIssueId());
        // These fields are crossed, with typId getting getType, typ getting getAssignDate and type
        // getting getTypeId, so changing one means checking the layout label it sits under.
        holder.typId.setText(" :     " + orderCart.getType());
        holder.typ.setText(" :     " + orderCart.getAssignDate());
        holder.cId.setText(" :     " + orderCart.getCustomerId());
        holder.prodId.setText(" :     " + orderCart.getProductId());
        holder.engId.setText(" :     " + orderCart.getEngineerId());

        holder.description.setText(" :     " + orderCart.getDescription());
        holder.issueDate.setText(" :     " + orderCart.getCompDate());
        holder.type.setText(" :     " + orderCart.getTypeId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Activity_Issue_List_Update.class);
                // Several ids are turned into strings by concatenation with "", so the receiving
                // screen must read them as strings, and a null value arrives as "null".
                intent.putExtra("issue_id", "" + orderCart.getIssueId());
                Log.d("issue_id", "" + orderCart.getIssueId());
                intent.putExtra("pro_name", orderCart.getProductName());
                intent.putExtra("cname", orderCart.getCustomerName());
                intent.putExtra("desc", orderCart.getDescription());
                intent.putExtra("ass_date", orderCart.getIssueDate());
                intent.putExtra("sNo", orderCart.getSerialNo());
                // "type" carries getTypeId while "type_id" carries getType, matching the crossed
                // display above; the update screen reads them under these keys.
                intent.putExtra("type", orderCart.getTypeId());
                intent.putExtra("type_id", "" + orderCart.getType());
                intent.putExtra("contact", ""+orderCart.getContact());
                // formatDateOnly is also called when the row is bound, so the issue date must be
                // in a form it accepts.
                Log.d("viswa_isue_id", iFiveEngine.myInstance.formatDateOnly(orderCart.getIssueDate()));
                intent.putExtra("engineer", "" + orderCart.getFirstName());
                intent.putExtra("assign_date", orderCart.getAssignDate());
                intent.putExtra("customer_id", "" + orderCart.getCustomerId());
                intent.putExtra("prod_id", "" + orderCart.getProductId());
                Log.d("prod_id", "" + orderCart.getProductId());
                intent.putExtra("engineer_id", "" + orderCart.getEngineerId());
                intent.putExtra("attachment", "" + orderCart.getAttachment());
                // Log.i rejects a null message, so a missing assign date is logged as "null".
                Log.i("hello", "" + orderCart.getAssignDate());
                context.startActivity(intent);
            }
        });

        holder.loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CustomerLocationActivity.class);
                // Only the address text is passed; the location screen has to resolve it on its
                // own.
                intent.putExtra("location_address",orderCart.getAddress());
                context.startActivity(intent);

            }
        });



    }

    @Override
    public int getItemCount() {
        return issues.size();
    }
}
