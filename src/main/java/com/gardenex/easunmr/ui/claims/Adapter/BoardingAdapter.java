/*
 * Maps boarding rows (BadModel) onto ClaimRowAdapter's three inputs. Typed values and attach
 * clicks are handed to BoardingFragment, which receives every write.
 */
package com.gardenex.easunmr.ui.claims.Adapter;

import android.content.Context;
import android.net.Uri;

import com.gardenex.easunmr.ui.claims.Model.BadModel;
import com.gardenex.easunmr.ui.claims.fragment.BoardingFragment;

import java.util.ArrayList;

/** Boarding and lodging rows: location, description and amount, and the bill picker. */
public class BoardingAdapter extends ClaimRowAdapter {

    private final BoardingFragment fragment;
    private final ArrayList<BadModel> rows;

    public BoardingAdapter(Context context, BoardingFragment fragment, ArrayList<BadModel> rows, ArrayList<Uri> bills) {
        // The hint order fixes the input indices: 0 is location, 1 is description and 2 is amount.
        // values and set must follow the same order.
        super(rows, bills, "Location", "Description", "Amount");
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    String[] values(int position) {
        // Nulls in the row are allowed here; the base class turns them into empty inputs.
        BadModel row = rows.get(position);
        return new String[]{row.getLocation(), row.getDesc(), row.getAmount()};
    }

    @Override
    void set(int input, int position, String value) {
        if (input == 0) {
            fragment.setlocation(position, value);
        } else if (input == 1) {
            fragment.setDesc(position, value);
        } else {
            // Input index 2, the amount input, lands here, as does any index other than 0 or 1.
            fragment.setAmount(position, value);
        }
    }

    @Override
    void attach(int position) {
        // The fragment gets the row position, so it knows which row asked for a bill.
        fragment.showChooser(position);
    }
}
