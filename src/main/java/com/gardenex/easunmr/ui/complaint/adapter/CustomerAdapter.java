/*
 * Lists customers for selection on the complaint screen, one town_list row for each customer,
 * numbered from 1. A tap passes the customer's id and name to the activity's
 * setCustomerPreference, and the row whose id equals selectedId is drawn highlighted. filter()
 * rebuilds the shown list from a snapshot taken in the constructor, so the full set can come back
 * after narrowing.
 */
package com.gardenex.easunmr.ui.complaint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.ui.complaint.Raise_complaintActivity;
import com.gardenex.easunmr.ui.complaint.models.CustomerList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list, so a null argument leaves
     * it null and getItemCount then throws.
     */
    private List<CustomerList> customers = new ArrayList<>();
    Raise_complaintActivity raiseComplaintActivity;
    /**
     * The id of the selected row, set by the constructor; 0 means none is selected.
     */
    int selectedId;
    SessionManager sessionManager;

    /**
     * A full copy taken at construction; filter() always rebuilds from it, so items added to the
     * shown list later are lost at the next filter call.
     */
    private ArrayList<CustomerList> allCustomers;
    public CustomerAdapter(Context context, List<CustomerList> customers, Raise_complaintActivity raiseComplaintActivity, int selectedId) {
        this.context = context;
        this.customers = customers;
        this.raiseComplaintActivity = raiseComplaintActivity;
        this.selectedId = selectedId;
        // The copy must be separate because filter() clears the shown list; if both names pointed
        // to one list, clearing would empty the source too.
        this.allCustomers = new ArrayList<>();
        if (customers != null) {
            this.allCustomers.addAll(customers);
        }
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView townName, serialNumber;
        public LinearLayout viewForeground;

        public MyViewHolder(View view) {
            super(view);
            townName = view.findViewById(R.id.town_name);
            serialNumber = view.findViewById(R.id.serial_number);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.town_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final CustomerList customer = customers.get(position);

        holder.townName.setText(customer.getCustomerName());
        // Numbers follow the display position, so after filtering they restart at 1 for the first
        // match.
        holder.serialNumber.setText((position+1)+"");
        // The listener is set again on every bind because rows are recycled; it captures the
        // customer bound now, not the row's first one.
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                raiseComplaintActivity.setCustomerPreference(customer.getCustomerId(),customer.getCustomerName());
            }
        });
        // Both branches set the background and text colour, so a recycled row that was highlighted
        // is reset. With selectedId 7, only the customer with id 7 turns green, and id 0 never
        // matches.
        if(selectedId!=0 && selectedId==customer.getCustomerId())
        {
            holder.viewForeground.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
            holder.townName.setTextColor(context.getResources().getColor(R.color.white));

        }
        else {
            holder.viewForeground.setBackgroundColor(context.getResources().getColor(R.color.lite_grey3));
            holder.townName.setTextColor(context.getResources().getColor(R.color.black_low));
        }
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    /**
     * Filters in place: the list shown is cleared and refilled from allCustomers. Because it is
     * the caller's own list, the caller sees the change too.
     */
    public void filter(String charText) {
        // Lowercasing both the query and each name in the default locale makes the match
        // case-insensitive.
        charText = charText.toLowerCase(Locale.getDefault());
        customers.clear();
        // An empty query restores the full snapshot.
        if (charText.length() == 0) {
            customers.addAll(allCustomers);

        } else {
            for (CustomerList customer : allCustomers) {

                // Substring match: "north" matches "North Depot". A customer with a null name
                // throws here.
                if (customer.getCustomerName().toLowerCase(Locale.getDefault()).contains(charText)) {

                    customers.add(customer);
                }
            }
        }
        // A full refresh, because any number of rows may have changed.
        notifyDataSetChanged();
    }
}
