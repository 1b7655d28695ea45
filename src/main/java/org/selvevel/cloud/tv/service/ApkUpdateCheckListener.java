/*
 * Receives status callbacks from the native version check on behalf of an ApkUpdateService. When
 * the check completes, it stores the result on the service. If the result reports an update, it
 * sets the service state to 1 and posts a refresh_sdk_update event; otherwise it moves on to the
 * APK version check.
 */
package org.selvevel.cloud.tv.service;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.usercenter.JNIRenterixUtils;
import renterix.me.vms.lib.util.LogUtil;

/**
 * 检测更新监听器
 */
final class ApkUpdateCheckListener implements JNIRenterixUtils.RenterixHandler{
	ApkUpdateCheckListener(ApkUpdateService service){
		this.updateService= service;
	}
	ApkUpdateService updateService ;
	@Override
	public void workStatus(int nStatus) {

		LogUtil.info(ApkUpdateService.TAG + "==checkSDk==workStatus===nStatus==" + nStatus);

		// Only status 1, the completed check, is acted on; every other status is only logged.
		switch (nStatus) {
		case 1://完成操作

			JNIRenterixUtils.VersionCheckResult mSdkResult = JNIRenterixUtils
					.getCheckVersionResult();
			updateService.versionResult = mSdkResult;
			LogUtil.info(ApkUpdateService.TAG + "==checkSDk====URL==" + mSdkResult.strUrl
					+ "==checkStatus==" + mSdkResult.checkStatus + "==state=="
					+ mSdkResult.state + "====version==" + mSdkResult.versionName);
			if (mSdkResult.checkStatus == 1 && mSdkResult.state == 1) {
				updateService.state = 1;
				VMTVApp.getInstance().postEvent(new KeyValue("refresh_sdk_update", mSdkResult));
				LogUtil.info(ApkUpdateService.TAG + "==checkSDk==mSdkResult===HAS UPDATE==");
			}else{
				LogUtil.info(ApkUpdateService.TAG + "==checkSDk==mSdkResult===NO UPDATE====CHECK APK=");
				ApkUpdateService.checkApkVersion(updateService);
			}
			break;
		}
	}

	@Override
	public boolean isCanceled() {
		// Always reports the check as not cancelled.
		return false;
	}

}
