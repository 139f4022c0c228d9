/*
 * Holds one employee row as Gson reads it from the server's JSON and Realm stores it locally. Each
 * @SerializedName key must match the server's snake_case name exactly, or that field stays null.
 */
package com.gardenex.easunmr.datas.models.realm_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/** Realm-stored employee record from the reference data download. */
public class AllEmployee extends RealmObject {

    /**
     * Boxed Integer rather than int, so a missing or null employee_id stays null instead of
     * becoming 0. Code that unboxes it must allow for that.
     */
    @SerializedName("employee_id")
    @Expose
    private Integer employeeId;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    @SerializedName("designation")
    @Expose
    private String designation;

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
