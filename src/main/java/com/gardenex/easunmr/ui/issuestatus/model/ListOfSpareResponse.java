/*
 * Gson wrapper whose "list_of_spare" array becomes ListOfSpare items; the list stays null when the
 * reply lacks that key.
 */
package com.gardenex.easunmr.ui.issuestatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListOfSpareResponse {

@SerializedName("list_of_spare")
@Expose
private List<ListOfSpare> listOfSpare = null;

public List<ListOfSpare> getListOfSpare() {
return listOfSpare;
}

public void setListOfSpare(List<ListOfSpare> listOfSpare) {
this.listOfSpare = listOfSpare;
}

}
