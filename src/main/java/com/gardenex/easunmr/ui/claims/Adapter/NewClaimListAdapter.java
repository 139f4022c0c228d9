/*
 * Inflates one claim_item_list row for each claim in the given list; while the list is null it
 * shows no rows.
 */
package com.gardenex.easunmr.ui.claims.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.claims.ClaimList;
import com.gardenex.easunmr.ui.claims.NewClaimListActivity;

import java.util.List;

/**
 * NewClaimListActivity's rows: one claim_item_list per claim of the user's list (none while the
 * list is null).
 */
public class NewClaimListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held, not copied, so later changes to it show once the adapter is
     * notified.
     */
    private final List<ClaimList> claims;

    public NewClaimListAdapter(Context context, List<ClaimList> claims, NewClaimListActivity activity) {
        this.claims = claims;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_item_list, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return claims == null ? 0 : claims.size();
    }
}
