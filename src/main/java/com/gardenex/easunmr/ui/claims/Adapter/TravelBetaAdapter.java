/*
 * Maps travel rows (TravelModel) onto ClaimRowAdapter's three inputs. Typed values go to
 * TravelBetaFragment's setters and attach clicks to its bill chooser.
 */
package com.gardenex.easunmr.ui.claims.Adapter;

import android.content.Context;
import android.net.Uri;

import com.gardenex.easunmr.ui.claims.Model.TravelModel;
import com.gardenex.easunmr.ui.claims.fragment.TravelBetaFragment;

import java.util.ArrayList;

/** Travel rows: from, to and amount of each trip, and the bill picker. */
public class TravelBetaAdapter extends ClaimRowAdapter {

    private final TravelBetaFragment fragment;
    private final ArrayList<TravelModel> rows;

    public TravelBetaAdapter(Context context, TravelBetaFragment fragment, ArrayList<TravelModel> rows, ArrayList<Uri> bills) {
        // Input indices follow these hints: 0 is from, 1 is to and 2 is amount. values and set
        // keep that order.
        super(rows, bills, "From", "To", "Amount");
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    String[] values(int position) {
        TravelModel row = rows.get(position);
        // The values are read from the TravelModel at the position; nulls appear as empty inputs.
        return new String[]{row.getFrom(), row.getTo(), row.getAmount()};
    }

    @Override
    void set(int input, int position, String value) {
        if (input == 0) {
            fragment.setFromTA(position, value);
        } else if (input == 1) {
            fragment.setToData(position, value);
        } else {
            // Index 2, the amount, is stored here, along with any index other than 0 or 1.
            fragment.setAmount(position, value);
        }
    }

    @Override
    void attach(int position) {
        fragment.showChooser(position);
    }
}
