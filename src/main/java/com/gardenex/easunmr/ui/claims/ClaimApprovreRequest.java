/*
 * Request body holding a claim id and a status code, which Gson writes under the JSON keys
 * claim_id and status; the activity sends 1 to accept and 2 to reject.
 */
package com.gardenex.easunmr.ui.claims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimApprovreRequest {

    @SerializedName("claim_id")
    @Expose
    private Integer claimId;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getClaimId() {
        return claimId;
    }

    public void setClaimId(Integer claimId) {
        this.claimId = claimId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
