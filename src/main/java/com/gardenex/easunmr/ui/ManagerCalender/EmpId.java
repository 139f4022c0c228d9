package com.gardenex.easunmr.ui.ManagerCalender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Request body naming the engineer whose leave and work calendars are wanted. */
public class EmpId {

    @SerializedName("emp_id")
    @Expose
    private int empId;

    public int getEmpId() {
        return empId;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }
}
