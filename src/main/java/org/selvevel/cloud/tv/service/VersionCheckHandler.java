/*
 * Receives the native version-check callback and maps its result onto ApkUpdateService. Only
 * workStatus 1 is handled. It reads the check result, stores the download url in apkPath, derives
 * service.state, copies the version details into the shared updateInfo, and posts that as
 * refresh_apk_update. isCanceled always reports false.
 */
package org.selvevel.cloud.tv.service;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.usercenter.JNIRenterixUtils;

import renterix.me.vms.lib.util.LogUtil;

final class VersionCheckHandler implements JNIRenterixUtils.RenterixHandler {

    VersionCheckHandler(ApkUpdateService service) {
        this.service = service;
    }

    final ApkUpdateService service;

    @Override
    public final void workStatus(int status) {
        LogUtil.info(ApkUpdateService.TAG + "==checkAPK===workStatus==" + status);
        // Status values other than 1 are only logged.
        switch (status) {
            case 1:

                JNIRenterixUtils.VersionCheckResult result = JNIRenterixUtils
                        .getCheckVersionResult();
                int state = result.state;
                int checkStatus = result.checkStatus;

                service.apkPath = result.strUrl;
                LogUtil.info(ApkUpdateService.TAG + "===checkAPK===checkStatus==" + checkStatus + "===strUrl===" + service.apkPath);

                // The mapping is: checkStatus 0 gives 4, checkStatus 2 gives 3, and checkStatus 1
                // gives 2 with state 0 or 1 with state 1. Any other pair leaves service.state at
                // its previous value.
                switch (checkStatus) {
                    case 0:
                        service.state = 4;
                        break;
                    case 1:
                        switch (state) {
                            case 0:
                                service.state = 2;
                                break;
                            case 1:
                                service.state = 1;
                            default:
                                break;
                        }
                        break;
                    case 2:
                        service.state = 3;
                        break;
                    default:
                        break;
                }


                // updateInfo.status is copied after the switch, so it keeps a state left over from
                // an earlier check when no case matched.
                service.updateInfo.versionName = result.versionName;
                service.updateInfo.changeLog = result.changeLog;
                service.updateInfo.fileSize = result.nSize;
                service.updateInfo.status = service.state;

                LogUtil.info(ApkUpdateService.TAG + "===checkAPK===VersionCheckResult===" + result.versionName + "==versionCode==" + result.versionCode + "==url==" + result.strUrl);
                VMTVApp.getInstance().postEvent(new KeyValue(
                        "refresh_apk_update",
                        service.updateInfo));
                break;
        }

    }

    @Override
    public final boolean isCanceled() {
        return false;
    }

}
