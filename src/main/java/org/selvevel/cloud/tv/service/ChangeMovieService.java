/*
 * Worker service that reports a film change to the server. It resolves the movie id for the path
 * extra, then calls getChangeFilm with the local IP, the 3D flag as 1 or 0, and that id. Any
 * failure is written to the VDM log rather than thrown.
 */
package org.selvevel.cloud.tv.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.NetworkUtils2;

public class ChangeMovieService extends IntentService {

    public ChangeMovieService() {
        super("ChangeMovieService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int movieid = 0;
        boolean is3d = false;
        try {
            String path = intent.getStringExtra("ext.path");
            try {
                if(!TextUtils.isEmpty(path)){
                    // A path ending in .title is cut back to its parent folder before the lookup,
                    // e.g. /movies/A/B.title becomes /movies/A.
                    if(path.endsWith(".title")){
                        path = path.substring(0,path.lastIndexOf("/"));
                    }
                    Integer moveid = ApiImplFactory.getFileApi(getApplicationContext()).getIdFileByPath(path);
                    // A null or -1 result, or a lookup exception, leaves the id at 0, and the
                    // change is still sent.
                    if((null != moveid)&&(-1 != moveid))movieid = moveid.intValue();
                }
            } catch (Exception e) {
                movieid = 0;
            }
            RemoteApi api = ApiImplFactory.getSamplesApi(getApplicationContext());
            getApplicationContext();
            String clientIp = NetworkUtils2.getLocalIpAddress();
            is3d = intent.getBooleanExtra("ext.is3d",false);
            api.getChangeFilm(clientIp, is3d?1:0, movieid);
            VDMLog.writeLog(1,"ChangeMovieService  changeFilm clientIp " + clientIp + " is3d " + is3d + " movieid " + movieid);
        } catch (Exception e) {
            VDMLog.writeLog(1,"ChangeMovieService  changeFilm error " + e.getMessage());
        }
    }
}
