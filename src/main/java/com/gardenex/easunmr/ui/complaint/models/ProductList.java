/*
 * Holds one product entry, bound by Gson from product_id and product_name. The primitive int id
 * reads as 0 when its key is missing, while a missing name reads as null.
 */
package com.gardenex.easunmr.ui.complaint.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One product in the complaint product picker. */
public class ProductList {

    @SerializedName("product_id")
    @Expose
    private int productId;
    @SerializedName("product_name")
    @Expose
    private String productName;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
