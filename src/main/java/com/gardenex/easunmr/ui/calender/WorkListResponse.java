package com.gardenex.easunmr.ui.calender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the work calendar calls: the days with work entries. */
public class WorkListResponse {

    @SerializedName("work_data")
    @Expose
    private List<WorkData> workData = null;

    public List<WorkData> getWorkData() {
        return workData;
    }

    public void setWorkData(List<WorkData> workData) {
        this.workData = workData;
    }
}
