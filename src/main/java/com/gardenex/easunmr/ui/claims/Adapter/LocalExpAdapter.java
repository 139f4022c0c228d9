/*
 * Maps local expense rows (LeModel) onto ClaimRowAdapter's three inputs, and sends typed values
 * and attach clicks to LocalExpFragment.
 */
package com.gardenex.easunmr.ui.claims.Adapter;

import android.content.Context;
import android.net.Uri;

import com.gardenex.easunmr.ui.claims.Model.LeModel;
import com.gardenex.easunmr.ui.claims.fragment.LocalExpFragment;

import java.util.ArrayList;

/** Local expense rows: description, place and amount, and the bill picker. */
public class LocalExpAdapter extends ClaimRowAdapter {

    private final LocalExpFragment fragment;
    private final ArrayList<LeModel> rows;

    public LocalExpAdapter(Context context, LocalExpFragment fragment, ArrayList<LeModel> rows, ArrayList<Uri> bills) {
        // The input indices follow this hint order: 0 is description, 1 is to and 2 is amount.
        // values and set use the same order.
        super(rows, bills, "Description", "To", "Amount");
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    String[] values(int position) {
        LeModel row = rows.get(position);
        // The values are read in hint order; nulls come through as empty inputs.
        return new String[]{row.getDescription(), row.getTo(), row.getAmount()};
    }

    @Override
    void set(int input, int position, String value) {
        if (input == 0) {
            fragment.setDescription(position, value);
        } else if (input == 1) {
            fragment.setToData(position, value);
        } else {
            // Index 2, the amount input, ends here, as does any index other than 0 or 1.
            fragment.setAmount(position, value);
        }
    }

    @Override
    void attach(int position) {
        // The fragment picks the bill for the row at this position.
        fragment.showChooser(position);
    }
}
