/*
 * Static system helpers that read a sysfs file through a SystemWriteManager, check whether one
 * exact package is installed, and decide whether a drive path names a SATA disk. The SATA check
 * trims the path down to one middle segment. If that segment is not literally sata, it resolves
 * the matching /sys/block link with a shell command and looks for ahci in the output.
 */
package org.selvevel.cloud.tv.settings;

import android.app.SystemWriteManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.ShellUtils;

public final class SysUtils {
    public static String readSysFile2(SystemWriteManager sw, String path) {
        String value = null;

        // A null manager or null path returns null without reading and writes a debug log entry.
        if (sw == null) {
            Log.d("Utils", "readSysFile(), sw is null !!");
            return null;
        }
        if (path == null) {
            Log.d("Utils", "readSysFile(), path is null !!");
            return null;
        }

        value = sw.readSysfs(path);
        return value;
    }

	public static boolean isReplaceIconInstalled(Context context) {
		boolean ret = false;
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> list = pm.getInstalledPackages(0);
		// The scan stops at the first exact package-name match.
		for (int i = 0; i < list.size(); i++) {
			PackageInfo pinfo = list.get(i);
			if ("org.renterix.resource.cloudtvreplaceicon".equals(pinfo.packageName)) {
				ret = true;
				break;
			}
		}
		return ret;
	}
    public static boolean isSata(String drivePath) {
        boolean isSata = false;
        if (!("".equals(drivePath) || (drivePath == null))) {
            try {
                // Example: /mnt/sda1/part loses its leading slash to give mnt/sda1/part, then its
                // first segment to give sda1/part, then is cut at the last slash to give sda1.
                if(drivePath.startsWith("/")){
                	drivePath = drivePath.substring(drivePath.indexOf("/")+1);
                }
                drivePath = drivePath.substring(drivePath.indexOf("/")+1);
                // If no slash is left here, substring throws and the catch leaves the result
                // false.
                drivePath = drivePath.substring(0,drivePath.lastIndexOf("/"));
                LogUtil.info("checkSata isSata path"+drivePath);
                if(drivePath.equals("sata")){
                	isSata=true;
                }else{

                    String type = ShellUtils.execAndReadFirstLine("busybox readlink -fnv /sys/block/" + drivePath);
                    if( ((!"".equals(type))&&(type!=null) ) && type.indexOf("ahci") >= 0){
                        isSata=true;
                    } else {
                        LogUtil.info("checkSata isSata type" + type);
                    }
                }
            } catch (Exception e) {
            }
        }
        return isSata;
    }
}
