/*
 * Gson target for a reply whose "claim_list" array becomes a list of NewClaimList objects; the
 * list stays null when that key is absent.
 */
package com.gardenex.easunmr.ui.claims.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewClaimListResponse {

    @SerializedName("claim_list")
    @Expose
    private List<NewClaimList> claimList = null;

    public List<NewClaimList> getClaimList() {
        return claimList;
    }

    public void setClaimList(List<NewClaimList> claimList) {
        this.claimList = claimList;
    }

}
