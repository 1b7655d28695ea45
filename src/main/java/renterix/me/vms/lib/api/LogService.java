/*
 * Log-related calls. Three remote methods fetch a file id, the log text and a package log.
 * listFiles instead works on a local File directory and has no throws clause.
 */
package renterix.me.vms.lib.api;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.call.model.SelveVelMode$PackageLogModel;

public interface LogService extends RemoteEventListener {


    public Integer getIdFileByPath(String passwd) throws IOException, ApiException, ConnectionException;

    public List<File> listFiles(File directory, int frist, int last, String name, boolean filterDir);

    public String getLogText(String passwd) throws IOException, ApiException, ConnectionException;

    public SelveVelMode$PackageLogModel getPackageLog() throws IOException, ApiException, ConnectionException;
}
