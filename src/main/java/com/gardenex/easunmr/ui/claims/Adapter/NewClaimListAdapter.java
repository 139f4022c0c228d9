package com.gardenex.easunmr.ui.claims.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.claims.Model.NewClaimList;
import com.gardenex.easunmr.ui.claims.NewClaimListActivity;

import java.util.List;

/**
 * NewClaimListActivity's rows. NewClaimList carries no fields, so each row is an empty claim_item_list;
 * the activity hands over a list it never fills (null), which shows no rows.
 */
public class NewClaimListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<NewClaimList> claims;

    public NewClaimListAdapter(Context context, List<NewClaimList> claims, NewClaimListActivity activity) {
        this.claims = claims;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_item_list, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return claims == null ? 0 : claims.size();
    }
}
