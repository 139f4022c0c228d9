/*
 * Maps train/air rows (ClaimData) onto ClaimRowAdapter's three inputs. Typed values go to
 * TrainAirFragment's setters and attach clicks to its showChooser.
 */
package com.gardenex.easunmr.ui.claims.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.gardenex.easunmr.ui.claims.Model.ClaimData;
import com.gardenex.easunmr.ui.claims.fragment.TrainAirFragment;

import java.util.ArrayList;

/** Train/Air rows: from, to and amount of each journey, and the bill picker. */
public class TrainAirAdapter extends ClaimRowAdapter {

    private final TrainAirFragment fragment;
    private final ArrayList<ClaimData> rows;

    public TrainAirAdapter(Context context, TrainAirFragment fragment, ArrayList<ClaimData> rows, ArrayList<Uri> bills, Bitmap bill) {
        // The hint order sets the indices: 0 is from, 1 is to and 2 is amount. values and set must
        // agree with it.
        super(rows, bills, "From", "To", "Amount");
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    String[] values(int position) {
        ClaimData row = rows.get(position);
        // Each value comes from the ClaimData row at that position; nulls show as empty inputs.
        return new String[]{row.getFrom(), row.getTo(), row.getAmount()};
    }

    @Override
    void set(int input, int position, String value) {
        if (input == 0) {
            fragment.setFromTA(position, value);
        } else if (input == 1) {
            fragment.setToData(position, value);
        } else {
            // Input 2, the amount input, is stored here, as is any index other than 0 or 1.
            fragment.setAmount(position, value);
        }
    }

    @Override
    void attach(int position) {
        // The fragment picks a bill for the given row.
        fragment.showChooser(position);
    }
}
