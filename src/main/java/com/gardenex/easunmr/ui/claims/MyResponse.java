/*
 * Holds a message and an error flag; Gson fills package-private fields reflectively.
 */
package com.gardenex.easunmr.ui.claims;

public class MyResponse {

    String message;
    boolean error;

}
