/*
 * Fetches a PackageLogModel, and uploads one File to a URL with the result typed as a File list.
 */
package renterix.me.vms.lib.rpc.callback;

import java.io.File;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$PackageLogModel;

public interface PackageLogApi extends BaseApi {

    void fetchPackageLog(final ApiTask<SelveVelMode$PackageLogModel> task);

    void uploadFiles(final ApiTask<List<File>> task, File file, String url);
}
