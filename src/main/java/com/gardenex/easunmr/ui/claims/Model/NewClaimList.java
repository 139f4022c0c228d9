/*
 * Declares no fields, so every instance, including any Gson builds, carries no data.
 */
package com.gardenex.easunmr.ui.claims.Model;

public class NewClaimList {

}
