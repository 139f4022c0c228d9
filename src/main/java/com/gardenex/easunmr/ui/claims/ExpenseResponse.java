/*
 * Reads the reply to an expense submission from JSON: an id under employee_expenses_id and a
 * message string.
 */
package com.gardenex.easunmr.ui.claims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpenseResponse {
    /**
     * Boxed Integer, so it stays null when the reply lacks the key instead of reading as 0.
     */
    @SerializedName("employee_expenses_id")
    @Expose
    private Integer employeeExpensesId;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getEmployeeExpensesId() {
        return employeeExpensesId;
    }

    public void setEmployeeExpensesId(Integer employeeExpensesId) {
        this.employeeExpensesId = employeeExpensesId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
