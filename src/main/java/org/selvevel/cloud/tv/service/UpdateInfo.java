/*
 * Mutable holder for the latest update-check result; VersionCheckHandler fills it and posts it as
 * the refresh_apk_update event payload.
 */
package org.selvevel.cloud.tv.service;

public final class UpdateInfo {
    public UpdateInfo(ApkUpdateService service) {
        this.service = service;
    }

    public int updateState;
    public int status;
    public String versionName;
    public String changeLog; // 更新日志
    public long fileSize; // 文件大小

    final ApkUpdateService service;

}
