/*
 * Base adapter for the claims tabs' row lists. A subclass supplies three input hints (a null hint
 * hides that input), values to fill each row, set to store one typed value, and attach for the
 * bill button. Typed text flows from each input's TextWatcher through set to the subclass.
 * onBindViewHolder pushes the stored values back into the inputs while the binding flag is raised.
 */
package com.gardenex.easunmr.ui.claims.Adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.gardenex.easunmr.R;

import java.util.List;

/**
 * Rows of one claims tab (layout claim_row): up to three inputs whose typed text goes to the
 * fragment's setters (an emptied input gives null), and an attach button opening its bill picker.
 */
abstract class ClaimRowAdapter extends RecyclerView.Adapter<ClaimRowAdapter.RowHolder> {

    private final List<?> rows;
    private final List<Uri> bills;
    private final String[] hints;
    /**
     * True only while onBindViewHolder calls setText, so the watchers skip that text instead of
     * writing it back through set.
     */
    private boolean binding;

    ClaimRowAdapter(List<?> rows, List<Uri> bills, String... hints) {
        this.rows = rows;
        this.bills = bills;
        this.hints = hints;
    }

    /** The row's current values, one per input (null where an input is hidden). */
    abstract String[] values(int position);

    abstract void set(int input, int position, String value);

    abstract void attach(int position);

    class RowHolder extends RecyclerView.ViewHolder {
        final EditText[] inputs;
        final Button attach;

        RowHolder(View view) {
            super(view);
            inputs = new EditText[]{view.findViewById(R.id.row_first), view.findViewById(R.id.row_second),
                    view.findViewById(R.id.row_amount)};
            attach = view.findViewById(R.id.row_attach);
            for (int i = 0; i < inputs.length; i++) {
                final int input = i;
                // hints needs one entry per input, three in all, in the order first, second,
                // amount; fewer entries would fail here.
                inputs[i].setHint(hints[i]);
                inputs[i].setVisibility(hints[i] == null ? View.GONE : View.VISIBLE);
                inputs[i].addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // While binding, the watcher does nothing. Otherwise an input emptied to
                        // zero characters reaches set as null, and the row position is looked up
                        // at the moment the text changes.
                        if (!binding) {
                            set(input, getAdapterPosition(), s.length() == 0 ? null : s.toString());
                        }
                    }
                });
            }
            // The button passes the holder's current position, so a row that has moved still
            // reports the right index.
            attach.setOnClickListener(v -> attach(getAdapterPosition()));
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        binding = true;
        String[] values = values(position);
        // The loop runs over the values array, so it must have no more than three entries. A null
        // value leaves that input empty.
        for (int i = 0; i < values.length; i++) {
            holder.inputs[i].setText(values[i]);
        }
        binding = false;
        // The count is the size of the whole bills list, so every row shows the same number, for
        // example "Attach bill (2)" when two bills are held.
        holder.attach.setText("Attach bill (" + bills.size() + ")");
    }

    @Override
    public int getItemCount() {
        // The row count comes from the shared rows list, so rows the fragment adds show only after
        // it notifies the adapter.
        return rows.size();
    }
}
