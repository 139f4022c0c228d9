/*
 * Maps other expense rows (OtherModel) onto ClaimRowAdapter's inputs, using only the first and
 * third. Typed values and attach clicks go to OtherExpFragment.
 */
package com.gardenex.easunmr.ui.claims.Adapter;

import android.content.Context;
import android.net.Uri;

import com.gardenex.easunmr.ui.claims.Model.OtherModel;
import com.gardenex.easunmr.ui.claims.fragment.OtherExpFragment;

import java.util.ArrayList;

/** Other expense rows: description and amount, and the bill picker. */
public class OtherExpAdapter extends ClaimRowAdapter {

    private final OtherExpFragment fragment;
    private final ArrayList<OtherModel> rows;

    public OtherExpAdapter(Context context, OtherExpFragment fragment, ArrayList<OtherModel> rows, ArrayList<Uri> bills) {
        // The null middle hint hides input 1, so only description (index 0) and amount (index 2)
        // are shown.
        super(rows, bills, "Description", null, "Amount");
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    String[] values(int position) {
        OtherModel row = rows.get(position);
        // The null in the middle matches the hidden input; setText on that input just leaves it
        // empty.
        return new String[]{row.getDescription(), null, row.getAmount()};
    }

    @Override
    void set(int input, int position, String value) {
        if (input == 0) {
            fragment.setDescription(position, value);
        } else {
            // With input 1 hidden, this branch receives the amount typed in input 2.
            fragment.setAmount(position, value);
        }
    }

    @Override
    void attach(int position) {
        // The fragment opens the bill picker for this row.
        fragment.showChooser(position);
    }
}
