/*
 * Holds the array under the JSON key product_list. A reply without that key leaves the list null,
 * so read it with a null check.
 */
package com.gardenex.easunmr.ui.complaint.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the product list. */
public class ProductListResponse {

    @SerializedName("product_list")
    @Expose
    private List<ProductList> productList = null;

    public List<ProductList> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductList> productList) {
        this.productList = productList;
    }
}
