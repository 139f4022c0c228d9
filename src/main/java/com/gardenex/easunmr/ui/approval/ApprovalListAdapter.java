/*
 * Adapter that shows each pending approval as a card with accept and reject buttons and reports
 * the choice to ApprovalActivity. onBindViewHolder fills the text views, reformats the issue date
 * and attaches listeners that write the assign status onto the item itself before calling
 * changeStatus. Reject first opens a dialog that requires a reason; accept sends at once.
 */
package com.gardenex.easunmr.ui.approval;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ApprovalListAdapter extends RecyclerView.Adapter<ApprovalListAdapter.MyViewHolder> {

    List<ApprovalList> approvals;
    ApprovalActivity approvalActivity;
    Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView notify_number,   comp_no, pro_name,cus_name,issue_date,address,mobile,desc,eng_stat,fix_stat;
        public RelativeLayout viewForeground;
        Button acceptButton, rejectButton;

        public MyViewHolder(View view) {
            super(view);
            notify_number = view.findViewById(R.id.notify_number);
            comp_no = view.findViewById(R.id.comp_number);
            pro_name = view.findViewById(R.id.product_name);
            cus_name = view.findViewById(R.id.cust_name);
            issue_date= view.findViewById(R.id.issue_date);
            address= view.findViewById(R.id.address);
            mobile= view.findViewById(R.id.mobile_no);
            desc = view.findViewById(R.id.desc);
            eng_stat = view.findViewById(R.id.eng_status);
            fix_stat = view.findViewById(R.id.fixed_status);
            acceptButton= view.findViewById(R.id.accept_button);
            rejectButton= view.findViewById(R.id.reject_button);



        }
    }


    public ApprovalListAdapter(Context context, List<ApprovalList> approvals, ApprovalActivity approvalActivity) {
        this.context = context;
        this.approvals = approvals;
        this.approvalActivity = approvalActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.approval_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Listeners are set again on every bind, so a recycled row's buttons act on the item it
        // now shows.
        final ApprovalList approvalList = approvals.get(position);

        holder.notify_number.setText(approvalList.getNotification_number());
        // Appending an empty string turns whatever getSerialNo returns into text; a null becomes
        // the word null.
        holder.comp_no.setText(approvalList.getSerialNo() + "");
        holder.pro_name.setText(approvalList.getProductName());
        // Customer name and address are joined with an ampersand, and the address is also shown
        // alone in its own view.
        holder.cus_name.setText(approvalList.getCustomerName()+" & "  + approvalList.getAddress());
        holder.mobile.setText(approvalList.getContact());
        holder.address.setText(approvalList.getAddress() + "");
        holder.desc.setText(approvalList.getDescription());

        // Stays null if parsing fails, and setText(null) then shows an empty field.
        String issueDate = null;
        try {
            // Reads the server's year-month-day text and writes it as day-month-year, so only the
            // order of the three parts changes.
            issueDate = (new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(approvalList.getIssueDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.issue_date.setText(issueDate);

        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built from the adapter's context, which must be an activity for the dialog to
                // show; ApprovalActivity passes itself.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogView = inflater.inflate(R.layout.alert_box, null);
                builder.setView(dialogView);

                final EditText rejReason = dialogView.findViewById(R.id.rej_reason);
                Button rej_submit = dialogView.findViewById(R.id.rej_submit);

                final AlertDialog alertDialog = builder.create();


                rej_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only a completely empty field is refused and keeps the dialog open; a
                        // reason made of spaces is sent.
                        if (rejReason.getText().toString().isEmpty()) {
                            rejReason.setError("Required");
                        } else {
                            // Status 2 and the reason are written onto the item before the
                            // request, so the item itself carries the choice to the server.
                            approvalList.setAssignStatus(2);
                            approvalList.setRejReason(rejReason.getText().toString());
                            approvalActivity.changeStatus(approvalList, position);
                            alertDialog.dismiss();
                        }
                    }
                });
                alertDialog.show();
            }
        });

        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 is sent straight away, with no confirmation and no reason.
                approvalList.setAssignStatus(1);
                approvalActivity.changeStatus(approvalList, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Expects a non-null list; ApprovalActivity builds this adapter only with a non-empty one.
        return approvals.size();
    }


    /**
     * Removes the item from the shared list and notifies only that position, so the list animates
     * the removal instead of redrawing every row.
     */
    public void removeItem(int position) {
        approvals.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

}
