/*
 * Realm-stored record holding a list of Images entries, which Gson reads from and writes to a JSON
 * field named "uri".
 */
package com.gardenex.easunmr.ui.claims.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ImageUriModel extends RealmObject {

    @SerializedName("uri")
    @Expose
    private RealmList<Images> uri;

    public RealmList<Images> getUri() {
        return uri;
    }

    public void setUri(RealmList<Images> uri) {
        this.uri = uri;
    }

}
