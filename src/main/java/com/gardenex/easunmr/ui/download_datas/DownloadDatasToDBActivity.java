/*
 * Shows a blocking wait screen that downloads every state, town and employee record in one call
 * and replaces the local Realm database with them. onCreate starts getAllDatasList at once. On a
 * non-null body, saveToRealmDB wipes all Realm data, copies the response in, and calls finishSync,
 * which marks the session as synced and closes the screen. A failed call or an empty body shows a
 * toast and closes without marking sync. With no network only a snackbar appears and the screen
 * stays open.
 */
package com.gardenex.easunmr.ui.download_datas;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class DownloadDatasToDBActivity extends AppCompatActivity {

    @BindView(R.id.db_processing)
    TextView dbProcessing;
    @BindView(R.id.wait_msg)
    TextView waitMsg;
    ProgressDialog pDialog;
    ActionBar actionBar;
    SessionManager sessionManager;
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_datas_to_db);
        ButterKnife.bind(this);
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that provides one.
        getSupportActionBar().hide();
        pDialog=iFiveEngine.myInstance.getProgDialog(DownloadDatasToDBActivity.this);
        sessionManager=new SessionManager();

        getAllDatasList();
        // Fades the wait message between 20% and full opacity over 400 ms each way, back and
        // forth, until the screen closes.
        Animation anim = new AlphaAnimation(0.2f, 1.0f);
        anim.setDuration(400);
        anim.setStartOffset(30);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        waitMsg.startAnimation(anim);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(DownloadDatasToDBActivity.this, R.color.colorPrimary));
        }
    }

    public void getAllDatasList() {
        if (iFiveEngine.myInstance.isNetworkAvailable(DownloadDatasToDBActivity.this)){
            // The session token goes with the request; the call runs off the main thread, and
            // Retrofit delivers onResponse or onFailure back on it.
            RetroFitEngine.getRetrofit().create(UserAPICall.class).
                    allDatas(sessionManager.getToken(DownloadDatasToDBActivity.this)).
                    enqueue(new Callback<AllDatasResponse>() {
                        @Override
                        public void onResponse(Call<AllDatasResponse> call, Response<AllDatasResponse> response) {
                            // A null body, such as on an error status, is reported and closes the
                            // screen, leaving the sync flag unset.
                            if (response.body()!=null){
                                saveToRealmDB(response.body());

                            } else {
                                Toast.makeText(DownloadDatasToDBActivity.this, "Sync Failed: " + response.code(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<AllDatasResponse> call, Throwable t) {
                            Toast.makeText(DownloadDatasToDBActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        }else {
            iFiveEngine.myInstance.snackbarNoInternet(DownloadDatasToDBActivity.this);
        }
    }

    private void saveToRealmDB(final AllDatasResponse body) {
        // The Realm instance is kept in a field and is closed once the copy has committed.
        realm = Realm.getDefaultInstance();
        // just(1) emits one item and then completes, so onNext's deleteAll always runs before
        // onCompleted copies the new data; reversing them would erase the fresh download.
        // subscribeOn puts both steps on the main thread.
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        realm.beginTransaction();
                        // copyToRealm stores the response together with the objects in its three
                        // lists.
                        realm.copyToRealm(body);
                        realm.commitTransaction();
                        realm.close();
                        Toast.makeText(DownloadDatasToDBActivity.this, "Sync Completed.", Toast.LENGTH_SHORT).show();
                        finishSync();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error here is only logged, so the screen stays open and the sync flag
                        // stays unset.
                        Log.d("Test", "In onError()");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Clears every table in the default Realm, not only the three
                                // downloaded types.
                                realm.deleteAll();
                            }
                        });
                    }
                });
    }

    private void finishSync() {
        // The sync flag is set only here, after the commit, so a failed download leaves the
        // session marked as unsynced.
        sessionManager.setSync(DownloadDatasToDBActivity.this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back presses only show a toast and never call super, so the user can't leave while the
        // download or the database write is running.
        Toast.makeText(this, "Please wait until completed", Toast.LENGTH_SHORT).show();
    }
}
