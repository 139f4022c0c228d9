/*
 * Holds the body of the all-data download as a Realm object, so one Gson-parsed response can be
 * copied straight into the local database together with its three lists of states, towns and
 * employees.
 */
package com.gardenex.easunmr.ui.download_datas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardenex.easunmr.datas.models.realm_models.AllEmployee;
import com.gardenex.easunmr.datas.models.realm_models.AllState;
import com.gardenex.easunmr.datas.models.realm_models.AllTown;

import io.realm.RealmList;
import io.realm.RealmObject;

public class AllDatasResponse extends RealmObject{

    @SerializedName("all_states")
    @Expose
    private RealmList<AllState> allStates;
    /**
     * The towns list is filled from the JSON key product_list; Gson matches keys by these
     * annotation names, not by the field names.
     */
    @SerializedName("product_list")
    @Expose
    private RealmList<AllTown> allTowns;
    @SerializedName("all_employees")
    @Expose
    private RealmList< AllEmployee> allEmployees;

    public RealmList<AllEmployee> getAllEmployees() {
        return allEmployees;
    }

    public void setAllEmployees(RealmList<AllEmployee> allEmployees) {
        this.allEmployees = allEmployees;
    }

    public RealmList<AllState> getAllStates() {
        return allStates;
    }

    public void setAllStates(RealmList<AllState> allStates) {
        this.allStates = allStates;
    }

    public RealmList<AllTown> getAllTowns() {
        return allTowns;
    }

    public void setAllTowns(RealmList<AllTown> allTowns) {
        this.allTowns = allTowns;
    }

}
