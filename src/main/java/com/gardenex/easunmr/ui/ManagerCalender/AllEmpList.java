/*
 * Gson model for the employee-list response: the JSON "engineer" array maps to a list of EmpList,
 * which stays null when the key is absent.
 */
package com.gardenex.easunmr.ui.ManagerCalender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllEmpList {
    @SerializedName("engineer")
    @Expose
    private List<EmpList> engineer = null;

    public List<EmpList> getEngineer() {
        return engineer;
    }

    public void setEngineer(List<EmpList> engineer) {
        this.engineer = engineer;
    }
}
