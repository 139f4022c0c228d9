/*
 * Realm-stored entry pairing an int id with a URI string, mapped by Gson to the JSON keys "id" and
 * "uri". The fields are public, so callers can set them directly as well as through the accessors.
 */
package com.gardenex.easunmr.ui.claims.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Images extends RealmObject {


    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("uri")
    @Expose
    public String uri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
