/*
 * The JSON body for the overall attendance request. Gson writes dateAttendance under the key
 * date_attendance, and OverallAttendanceActivity fills it from the chosen calendar date.
 */
package com.gardenex.easunmr.ui.overall_attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverallAttendanceRequest {

@SerializedName("date_attendance")
@Expose
private String dateAttendance;

public String getDateAttendance() {
return dateAttendance;
}

public void setDateAttendance(String dateAttendance) {
this.dateAttendance = dateAttendance;
}

}
