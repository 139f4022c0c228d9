/*
 * RecyclerView adapter that turns each ClaimList in the given list into one claim_item_list row.
 * The holder looks up the row's text views once per inflated row. onBindViewHolder fills all four
 * for the requested position, so a recycled row is always overwritten with the current claim.
 */
package com.gardenex.easunmr.ui.claims;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;

import java.util.List;

public class ClaimListAdapter extends RecyclerView.Adapter<ClaimListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied; getItemCount reads its size live, so code that changes the
     * list must notify the adapter.
     */
    private List<ClaimList> claims;
    ClaimActivityList activity;

    /**
     * viewForeground is looked up but never used in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView fromtodate,total,status,status2;
        public LinearLayout viewForeground;

        public MyViewHolder(View view) {
            super(view);
            fromtodate =  view.findViewById(R.id.from_to_date);
            total =  view.findViewById(R.id.total_amt);
            status =  view.findViewById(R.id.claim_status);
            status2=view.findViewById(R.id.claim_status1);
            viewForeground=view.findViewById(R.id.view_foreground);

        }
    }

    public ClaimListAdapter (Context context, List<ClaimList> claims,ClaimActivityList activity) {
        this.context = context;
        this.claims = claims;
        this.activity=activity;
    }
    @Override
    public ClaimListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_item_list, parent, false);
        return new ClaimListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClaimListAdapter.MyViewHolder holder, final int position) {
        // Each value gets the prefix " :" plus five spaces; a null value prints as the text null,
        // e.g. " :     null". The claim_status view receives the first name and claim_status1 the
        // status.
        final ClaimList claim= claims.get(position);
        String fromto=" :"+"     "+claim.getTravelDate();
        String status=" :"+"     "
                +claim.getFirstName();
        String total=" :"+"     "+claim.getTravelDate1();
        holder.fromtodate.setText(fromto);
        holder.status.setText(status);
        holder.total.setText(total);
        holder.status2.setText(" :     " + claim.getStatus());
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }
}
