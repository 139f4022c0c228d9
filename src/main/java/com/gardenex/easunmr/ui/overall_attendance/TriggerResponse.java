/*
 * The reply to the trigger request. Gson reads the keys "message" and "fcm_response" into two
 * strings, and OverallAttendanceActivity shows message in a toast. A key missing from the JSON
 * leaves its field null.
 */
package com.gardenex.easunmr.ui.overall_attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TriggerResponse {

@SerializedName("message")
@Expose
private String message;
/**
 * Read from "fcm_response" into a plain String, so the server must send it as a JSON string for
 * parsing to succeed.
 */
@SerializedName("fcm_response")
@Expose
private String fcmResponse;

public String getFcmResponse() {
return fcmResponse;
}

public void setFcmResponse(String fcmResponse) {
this.fcmResponse = fcmResponse;
}

public String getMessage() {
return message;
}

public void setMessage(String message) {
this.message = message;
}

}
