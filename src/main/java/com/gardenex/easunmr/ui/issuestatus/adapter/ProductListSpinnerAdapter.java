/*
 * Lists spare parts in a RecyclerView and lets the user edit each part's requested quantity in a
 * dialog. Binding fills name, total utilized, quantity and a 1-based row number; the OK button
 * writes the parsed quantity onto the ListOfSpare object itself, tells the activity through
 * setSpareCount and rebinds every row. Because spares and allSpares hold the same objects, a
 * quantity set while the list is filtered is still there when filter restores the full list.
 */
package com.gardenex.easunmr.ui.issuestatus.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_List_Update;
import com.gardenex.easunmr.ui.issuestatus.model.ListOfSpare;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows spare parts with their requested quantities and keeps a full copy in allSpares so filter
 * can rebuild spares after it has been narrowed.
 */
public class ProductListSpinnerAdapter extends RecyclerView.Adapter<ProductListSpinnerAdapter.MyViewHolder> {

    Activity_Issue_List_Update activityIssueListUpdate;
    SessionManager sessionManager;
    private Context context;
    /**
     * The caller's list, shown as is and rewritten in place by filter.
     */
    private List<ListOfSpare> spares;

    private ArrayList<ListOfSpare> allSpares;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView prodName, prodAvilable, prodQty, serialNumber;
        public LinearLayout viewForeground;

        public MyViewHolder(View view) {
            super(view);
            prodName = view.findViewById(R.id.prod_name);
            prodAvilable = view.findViewById(R.id.prod_avilable);
            prodQty = view.findViewById(R.id.prod_qty);
            serialNumber = view.findViewById(R.id.serial_number);

            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }

    public ProductListSpinnerAdapter(Context context, List<ListOfSpare> spares, Activity_Issue_List_Update activityIssueListUpdate, int position) {
        this.context = context;
        this.spares = spares;
        this.activityIssueListUpdate = activityIssueListUpdate;
              allSpares = new ArrayList<ListOfSpare>();
              // The copy is taken once here, so items added to spares later are lost on the next
              // filter call.
              allSpares.addAll(spares);
    }

    @Override
    public ProductListSpinnerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spare_product_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductListSpinnerAdapter.MyViewHolder holder, final int position) {
        final ListOfSpare spare = spares.get(position);

        holder.prodName.setText(spare.getSpareName());
        holder.prodAvilable.setText("" + spare.getTotalUtilized());
        // The null check runs first so a null Integer is never unboxed for the != 0 test; null or
        // 0 shows an empty cell and 3 shows "3", the two branches joined as text.
        holder.prodQty.setText("" + (spare.getRequestedQuantity() != null && spare.getRequestedQuantity() != 0 ? spare.getRequestedQuantity() : "" + ""));
        // Numbering follows the current, possibly filtered, list, so after filter the first match
        // is 1 whatever its place in allSpares.
        holder.serialNumber.setText("" + (position + 1));
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.product_dialog, null);
                builder.setView(dialogView);
                final TextView giftHead = dialogView.findViewById(R.id.giftHead);
                Button btnOk = dialogView.findViewById(R.id.btn_ok);
                Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
                final EditText qty = dialogView.findViewById(R.id.pro_qty);
                giftHead.setText(spare.getSpareName());
                // The dialog opens pre-filled by the same rule as the row, so an unset quantity
                // starts as an empty field.
                qty.setText("" + (spare.getRequestedQuantity() != null && spare.getRequestedQuantity() != 0 ? spare.getRequestedQuantity() : "" + ""));

                // A fresh builder and dialog are made on each tap, and the button listeners below
                // close over this spare and this dialog.
                final AlertDialog dialog = builder.create();


                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text goes through the engine's convertStringToInt and is stored on
                        // the shared spare object, not a copy, so the activity and allSpares see
                        // it too.
                        spare.setRequestedQuantity(iFiveEngine.myInstance.convertStringToInt(qty.getText().toString()));

                        dialog.dismiss();
                        // Called after the quantity is stored, so the activity reads the new
                        // value.
                        activityIssueListUpdate.setSpareCount();
                        // Rebinds all rows rather than just this one.
                        notifyDataSetChanged();

                    }
                });


                dialog.show();
            }
        });
    }


    @Override
    public int getItemCount() {
        return spares.size();
    }


    /**
     * Narrows spares in place to the spares whose name holds the text, ignoring case under the
     * default locale; empty text restores every item, e.g. "bolt" keeps "Hex Bolt".
     */
    public void filter(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());
        // spares is the caller's list, so clearing it also changes the list seen outside this
        // adapter.
        spares.clear();

        if (charText.length() == 0) {
            spares.addAll(allSpares);

        } else {
            // Walking allSpares keeps the original order among the matches.
            for (ListOfSpare spare : allSpares) {


                if (spare.getSpareName().toLowerCase(Locale.getDefault()).contains(charText)) {

                    spares.add(spare);

                }
            }

        }
        // One full refresh after the rebuild, since matches can be removed or restored anywhere in
        // the list.
        notifyDataSetChanged();

    }


}
