/*
 * Binds approval-pending claims to rows and opens ClaimApproveViewActivity for the tapped claim.
 * Each row shows the date range, the total and the first name, each after a colon prefix. A tap
 * copies every expense field of that row's item into intent extras, so the detail screen gets its
 * data without another request. The adapter reads the list it was given directly and holds the
 * activity that created it.
 */
package com.gardenex.easunmr.ui.claims;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;

import java.util.List;

public class ClaimApproveListAdapter extends RecyclerView.Adapter<ClaimApproveListAdapter.MyViewHolder> {
    private Context context;
    private List<ApproveclaimList> claims;
    ClaimApproveActivity activity;

    /**
     * Finds the row's views once when the holder is created, so binding a recycled row only sets
     * text and a listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView fromtodate,total,eng_name ;
        public LinearLayout viewForeground;

        public MyViewHolder(View view) {
            super(view);
            fromtodate = view.findViewById(R.id.from_to_date);
            total = view.findViewById(R.id.total_amt);
            eng_name = view.findViewById(R.id.eng_name);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }


    /**
     * claims is used as given, not copied. The activity hands over a new list with each response
     * and builds a new adapter for it.
     */
    public ClaimApproveListAdapter(Context context, List<ApproveclaimList> claims, ClaimApproveActivity activity) {
        this.context = context;
        this.claims = claims;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.claim_approve_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ApproveclaimList item = claims.get(position);
        // For example, a from date A and a to date B show as " :     A - B".
        holder.fromtodate.setText(" :     " + item.getFromDate() + " - " + item.getToDate());
        holder.total.setText(" :     " + item.getTotalAmount());
        holder.eng_name.setText(" :     " + item.getFirstName());

        // A listener is set on every bind and replaces the previous one, so a recycled holder
        // always opens the item it currently shows.
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ClaimApproveViewActivity.class);
                   // Concatenating with "" turns the id into a string, so the extra is always read
                   // back as a String whatever the getter returns.
                   intent.putExtra("claim_id", item.getClaimId() + "");
                Log.w("claim_id",item.getClaimId()+"");

                 // Extras are read back by key, so the receiving screen must use these exact
                 // names, bording spelling included.
                 intent.putExtra("bording_amount",item.getBordingAmount() );
                  intent.putExtra("bording_desc", item.getBordingDesc());
                  intent.putExtra("bording_location", item.getBordingLocation() );
                intent.putExtra("local_amount",  item.getLocalAmount() );
                  intent.putExtra("local_from",  item.getLocalFrom());
                  intent.putExtra("local_to",  item.getLocalTo() );
                intent.putExtra("other_amount",  item.getOtherAmount());
                  intent.putExtra("other_desc",  item.getOtherDesc());
                  intent.putExtra("train_amount", item.getTrainAmount().toString() );
                intent.putExtra("train_from",  item.getTrainFrom());
                  intent.putExtra("train_to",  item.getTrainTo() );
                intent.putExtra("travel_amount", item.getTravelAmount() );
                 intent.putExtra("travel_from",  item.getTravelFrom() );
                intent.putExtra("travel_to", item.getTravelTo() );
                 intent.putExtra("from_date",  item.getFromDate() );
                intent.putExtra("to_date",  item.getToDate());
                  // The total is sent as a string, built the same way as the claim id.
                  intent.putExtra("total_amount",""+item.getTotalAmount());
                intent.putExtra("first_name",  item.getFirstName() );

                // Here context is the activity given to the constructor, so the detail screen
                // joins the same task.
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // claims is never null, because the activity only passes its initial empty list or a
        // non-null server list.
        return claims.size();
    }
}
