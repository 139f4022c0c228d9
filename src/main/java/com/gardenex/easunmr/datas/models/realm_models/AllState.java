/*
 * Pairs a state's numeric id with its display name. Gson reads them from the state_id and
 * state_name keys and Realm persists the row.
 */
package com.gardenex.easunmr.datas.models.realm_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/** Realm-stored state record from the reference data download. */
public class AllState extends RealmObject {

    /**
     * Integer rather than int, so an absent state_id is kept as null.
     */
    @SerializedName("state_id")
    @Expose
    private Integer stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
