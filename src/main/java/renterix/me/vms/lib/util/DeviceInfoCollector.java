/*
 * Runs CrashHandler.collectDeviceInfo on the background thread that CrashHandler.init starts,
 * using the handler's context and filling its deviceInfo map.
 */
package renterix.me.vms.lib.util;

import java.util.Map;

final class DeviceInfoCollector implements Runnable {
    final CrashHandler crashHandler;

    DeviceInfoCollector(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        // Needs context to be set; init assigns it before starting this thread.
        crashHandler.collectDeviceInfo(crashHandler.context);
        //使用StringBuffer保存这些字符串
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : crashHandler.deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

    }
}
