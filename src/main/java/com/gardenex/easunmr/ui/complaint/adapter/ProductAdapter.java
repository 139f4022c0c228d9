/*
 * Lists products to choose from on the complaint screen, one town_list row for each product,
 * numbered from 1. A tap passes the product's id and name to the activity's setProductPreference,
 * and the product whose id equals selectedId is drawn highlighted. filter() narrows the shown list
 * by product name, rebuilding it each time from a copy taken in the constructor.
 */
package com.gardenex.easunmr.ui.complaint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.ui.complaint.Raise_complaintActivity;
import com.gardenex.easunmr.ui.complaint.models.ProductList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
    private Context context;
    /**
     * Replaced by the caller's list in the constructor, so a null argument leaves it null and
     * getItemCount then throws.
     */
    private List<ProductList> products = new ArrayList<>();
    Raise_complaintActivity raiseComplaintActivity;
    /**
     * The id of the selected row, set by the constructor; 0 means none is selected.
     */
    int selectedId;
    SessionManager sessionManager;

    /**
     * Unfiltered copy taken once at construction; because it is separate from the shown list,
     * filter() can clear that list without losing the full set.
     */
    private ArrayList<ProductList> allProducts;
    public ProductAdapter(Context context, List<ProductList> products, Raise_complaintActivity raiseComplaintActivity, int selectedId) {
        this.context = context;
        this.products = products;
        this.raiseComplaintActivity = raiseComplaintActivity;
        this.selectedId = selectedId;
        this.allProducts = new ArrayList<>();
        if (products != null) {
            this.allProducts.addAll(products);
        }
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView townName, serialNumber;
        public LinearLayout viewForeground;

        public MyViewHolder(View view) {
            super(view);
            townName = view.findViewById(R.id.town_name);
            serialNumber = view.findViewById(R.id.serial_number);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.town_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final ProductList product = products.get(position);

        holder.townName.setText(product.getProductName());
        // Counts display positions, so after filtering the first match is numbered 1.
        holder.serialNumber.setText((position+1)+"");
        // Set again on each bind so a recycled row sends the id and name of the product it now
        // shows.
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                raiseComplaintActivity.setProductPreference(product.getProductId(),product.getProductName());
            }
        });
        // Highlights the product whose id equals selectedId; 0 means none is selected.
        if(selectedId!=0 && selectedId==product.getProductId())
        {
            // Both branches set the background and text colour, so a row reused from the
            // highlighted one is drawn plain again.
            holder.viewForeground.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
            holder.townName.setTextColor(context.getResources().getColor(R.color.white));

        }
        else {
            holder.viewForeground.setBackgroundColor(context.getResources().getColor(R.color.lite_grey3));
            holder.townName.setTextColor(context.getResources().getColor(R.color.black_low));
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void filter(String charText) {
        // Lowercasing the query and each name in the default locale makes the match ignore case.
        charText = charText.toLowerCase(Locale.getDefault());
        products.clear();
        // An empty query restores the full copy.
        if (charText.length() == 0) {
            products.addAll(allProducts);

        } else {
            for (ProductList product : allProducts) {

                // Substring match, so "pump" matches "Solar Pump"; a product with a null name
                // throws here.
                if (product.getProductName().toLowerCase(Locale.getDefault()).contains(charText)) {

                    products.add(product);
                }
            }
        }
        // Redraws every row, because filtering can change any number of them.
        notifyDataSetChanged();
    }
}
