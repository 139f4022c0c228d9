/*
 * Reads every queued GeoLocationRequest from Realm as unmanaged copies and sends them together in
 * one updateBulkGeo call. When a reply body arrives, it deletes the queued rows in a single write
 * transaction.
 */
package com.gardenex.easunmr.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.requests.GeoLocationRequest;
import com.gardenex.easunmr.datas.models.responses.GeoLocationResponse;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;

import java.util.List;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On a network change or its alarm: when online, uploads the GPS points queued in Realm with
 * updateBulkGeo and clears the queue once the server has them.
 */
public class NetWatcher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the rows into plain objects whose fields hold the values. Gson
        // reads fields directly when it builds the request body.
        List<GeoLocationRequest> queued = realm.copyFromRealm(realm.where(GeoLocationRequest.class).findAll());
        // An empty queue needs no call. When offline, the points stay queued for a later
        // broadcast.
        if (queued.isEmpty() || !iFiveEngine.myInstance.isNetworkAvailable(context)) {
            return;
        }
        UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        userAPICall.updateBulkGeo(new SessionManager().getToken(context), queued).enqueue(new Callback<GeoLocationResponse>() {
            @Override
            public void onResponse(Call<GeoLocationResponse> call, Response<GeoLocationResponse> response) {
                // Only a parsed body counts as delivered. Retrofit gives a null body for an HTTP
                // error, so the queue is kept and sent again next time.
                if (response.body() != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Clears every GeoLocationRequest row present now, using the Realm
                            // opened at the start of onReceive.
                            realm.where(GeoLocationRequest.class).findAll().deleteAllFromRealm();
                        }
                    });
                }
            }

            // A failed call leaves the queue unchanged, so a later broadcast sends the same points
            // again.
            @Override
            public void onFailure(Call<GeoLocationResponse> call, Throwable t) {
            }
        });
    }
}
