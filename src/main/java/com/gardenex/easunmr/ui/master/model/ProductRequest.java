/*
 * Gson body for saving a product: its name, code and description, each a string sent under the key
 * in its @SerializedName.
 */
package com.gardenex.easunmr.ui.master.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A new product sent to api-product-save. */
public class ProductRequest {

    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * Kept as text, so codes with letters or leading zeros pass through unchanged; no uniqueness
     * is checked here.
     */
    @SerializedName("product_code")
    @Expose
    private String productCode;
    @SerializedName("description")
    @Expose
    private String description;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
