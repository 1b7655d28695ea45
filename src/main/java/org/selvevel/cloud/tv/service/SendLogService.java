/*
 * Collects dated log files from the app's cache "/Log" folder, zips them together with a generated
 * JSON info file, and uploads the archive through a native send call, one request at a time on the
 * IntentService worker thread. "auto_send" only sends logs from earlier days, and only once a
 * previous send date is stored; on success it deletes everything it sent. "hand_send" first calls
 * isEnabled with the event id and also includes crash files and today's logs; afterwards it
 * deletes only the crash files and the info file. The fields carry state from onHandleIntent into
 * sendLogs and buildLogJson, so they must be set before sendLogs runs.
 */
package org.selvevel.cloud.tv.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.usercenter.JNIRenterixUtils;

import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.IoUtils;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.ZipUtil;
import jsonrpc.api.call.model.SelveVelMode$AuthUserInfo;

public class SendLogService extends IntentService {

    private Date lastSendDate;
    private String todayDate;
    /**
     * Date string that names the zip and the info file: for auto_send it is the previous send date
     * read from preferences, for hand_send it is today's date.
     */
    private String oldLogTime;
    private int requestId = 0;
    /**
     * Stays at auto_send when a null intent arrives, so a restart without an intent behaves as an
     * automatic send.
     */
    private String action = "auto_send";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
            Locale.getDefault());
    /**
     * userId and accountName keep "0" and "unknown" when the user lookup fails or returns blank
     * values.
     */
    private String userId = "0";
    private String accountName = "unknown";
    /**
     * Event id from the intent, -1 when the extra is absent; only the hand_send branch uses it.
     */
    private int eventId;

    public SendLogService() {
        super("SendLogService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            action = intent.getAction();
            requestId = intent.getIntExtra("default_request_id", 0);
            eventId = intent.getIntExtra("default_eid", -1);
        }
        LogUtil.info("SendLogService requestId " + requestId + "   eId  "
                + eventId);
        LogUtil.info("SendLogService action " + action);
        // The stored date is replaced with today before the empty check, so the first auto run
        // only records the date and sends nothing, and a later run sends logs from every earlier
        // day.
        if ("auto_send".equals(action)) {
            lastSendDate = new Date();
            todayDate = dateFormat.format(lastSendDate);// 当前日期
            // oldlogTime 记录上次发日志时间
            oldLogTime = PreferenceStore.getString("oldlogTime", null);
            // 记录当前的日志时间
            PreferenceStore.putString("oldlogTime", todayDate);
            LogUtil.info("SendLogService now_Date " + todayDate);
            LogUtil.info("SendLogService default_old_time " + oldLogTime);
            // 没有记录上次发日志时间则不发送
            if (TextUtils.isEmpty(oldLogTime)) {
                return;
            }
        } else if ("hand_send".equals(action)) {
            // A manual send names the archive and info file after today's date.
            lastSendDate = new Date();
            oldLogTime = dateFormat.format(lastSendDate);// 当前日期
            LogUtil.info("SendLogService default_old_time " + oldLogTime);
            try {
                // Reports the event id to the remote API before collecting logs; each failure is
                // only printed and the send still goes ahead.
                ApiImplFactory.getSamplesApi(getApplicationContext()).isEnabled(
                        eventId);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ApiException e) {
                e.printStackTrace();
            } catch (ConnectionException e) {
                e.printStackTrace();
            }
        }
        sendLogs();
    }

    /**
     * 发送日志
     */
    private void sendLogs() {
        int result;
        // Returns without sending anything when the cache folder cannot be obtained.
        File logDir = CacheDirUtils.getCacheDirectory(getApplicationContext(),
                "/Log");
        if (logDir == null) {
            return;
        }
        List<File> logFileList = new ArrayList<File>();
        File[] logFiles = logDir.listFiles();
        // listFiles returns null on an I/O error, so a null result is treated as an empty folder.
        for (File f : logFiles != null ? logFiles : new File[0]) {
            String logFileName = f.getName();
            // A name matching ^(\d+)(.*) starts with at least one digit; for auto_send, names
            // starting with today's yyyyMMdd string are skipped.
            if ("auto_send".equals(action)) {
                // 不包含当前的日志文件
                // 以日期开头的日志文件
                if (f.isFile() && !logFileName.startsWith(todayDate)
                        && logFileName.matches("^(\\d+)(.*)")) {
                    logFileList.add(f);
                    LogUtil.info("SendLogService getOldLogFile()   "
                            + logFileName);
                }
            } else {
                // 以日期开头的日志文件
                if (f.isFile()
                        && logFileName.matches("^(\\d+)(.*)")) {
                    logFileList.add(f);
                    LogUtil.info("SendLogService getOldLogFile()   "
                            + logFileName);
                }
                // 是crash-崩溃文件
                if (f.isFile() && logFileName.startsWith("crash-")) {
                    logFileList.add(f);
                    LogUtil.info("SendLogService getOldLogFile()   "
                            + logFileName);
                }
            }
        }
        // userinfo stays null if the lookup throws, and the sendLog user fields below then fall
        // back to empty strings.
        SelveVelMode$AuthUserInfo userinfo = null;
        try {
            userinfo = ApiImplFactory.getSamplesApi(getApplicationContext())
                    .getAuthUserInfo();
            if (userinfo != null) {
                userId = (TextUtils.isEmpty(userinfo.userId) ? "0" : userinfo.userId);
                accountName = TextUtils.isEmpty(userinfo.userName) ? "unknown"
                        : userinfo.userName;
            }
            LogUtil.info("SendLogService getOldLogFile  account" + accountName
                    + "userid" + userId);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ConnectionException e) {
            e.printStackTrace();
        }

        LogUtil.info("SendLogService getOldLogFile  logFileList size"
                + logFileList.size());

        // 生成日志信息文件
        File installLog = createLogInfoFile(logFileList, userId, accountName);
        // Adding the info file after its JSON was built keeps it out of its own filelist, but puts
        // it into the zip and into the deletion loops below.
        logFileList.add(installLog);

        // 压缩日志文件
        try {
            // The archive lives in the same log folder and is named from oldLogTime; for example,
            // a stored date string D gives D-tv.zip.
            File zipFile = new File(logDir, oldLogTime + "-tv.zip");
            ZipUtil.zipFiles(logFileList, zipFile);
            List<String> sendFileList = new ArrayList<String>();
            sendFileList.add(zipFile.getAbsolutePath());
            File tempDir = CacheDirUtils.getCacheDirectory(
                    getApplicationContext(), "/temp");
            JNIRenterixUtils.ConfigSendLog sendLog = new JNIRenterixUtils.ConfigSendLog();
            PackageManager pm = getApplicationContext().getPackageManager();
            String pk = getApplicationContext().getPackageName();
            PackageInfo pi = null;
            // softwareVersion stays unset if the package lookup fails; the send continues anyway.
            try {
                pi = pm.getPackageInfo(pk, 0);
                sendLog.softwareVersion = pi.versionName;
            } catch (Exception e) {
            }
            sendLog.username = userinfo != null ? userinfo.userName : "";
            sendLog.useremail = userinfo != null ? userinfo.email : "";
            sendLog.productname = "logservice";
            sendLog.content = "";
            // tempdir is sent as an empty string when the temp cache folder cannot be obtained.
            sendLog.tempdir = tempDir != null ? tempDir.getAbsolutePath() : "";
            sendLog.fileList = sendFileList;
            // 发送日志给服务器
            int count = 0;
            // A result of 1 counts as success. Up to three retries follow, each followed by a
            // one-second sleep (even a successful one), so sendLogSync runs at most four times.
            result = JNIRenterixUtils.sendLogSync(sendLog);
            LogUtil.info("SendLogService result  result" + result);
            while (result != 1 && count < 3) {
                result = JNIRenterixUtils.sendLogSync(sendLog);
                count++;
                try {
                    // 延时1s再发送
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }
            LogUtil.info("SendLogService result  result" + result);
            // 调用完JNI发送 删除zip
            if (zipFile.exists()) {
                zipFile.delete();
            }

            // After a failed auto send the logs stay in place and are picked up by the next auto
            // send, since only names starting with that day's date are skipped.
            if ("auto_send".equals(action)) {
                if (result == 1) {
                    // 发送日志成功删除日志
                    for (int i = 0; i < logFileList.size(); i++) {
                        File f = logFileList.get(i);
                        if (f != null && f.exists()) {
                            f.delete();
                        }
                    }
                }
            } else if ("hand_send".equals(action)) {
                // A successful manual send removes only crash- files; dated logs are kept for the
                // automatic send.
                if (result == 1) {
                    // 发送成功删除crash日志
                    for (int i = 0; i < logFileList.size(); i++) {
                        File f = logFileList.get(i);
                        if (f != null && f.exists()) {
                            if (f.getName().startsWith("crash-")) {
                                f.delete();
                            }
                        }
                    }
                }
                // 删除info日志文件
                if (installLog != null && installLog.exists()) {
                    installLog.delete();
                }
            }
        } catch (IOException e) {
            // A zip failure skips the send and all deletions. The leftover info file's name starts
            // with date digits, so later runs pick it up as a log.
            e.printStackTrace();
        }
    }

    /**
     * Writes the JSON from buildLogJson into <oldLogTime>-tv-info.log in the log folder, replacing
     * any earlier content, and returns the file even if writing failed.
     */
    private File createLogInfoFile(List<File> logFileList, String userid,
                                   String account) {
        File logDir = CacheDirUtils.getCacheDirectory(getApplicationContext(),
                "/Log");
        File logInfoFile = new File(logDir, oldLogTime + "-tv-info.log");
        FileWriter fileWriter = null;
        try {
            if (!logInfoFile.exists()) {
                logInfoFile.createNewFile();
            }
            fileWriter = new FileWriter(logInfoFile.getAbsoluteFile());
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(buildLogJson(logFileList, userid, account)
                    .toString());
            // Closing the buffered writer flushes it; the finally block closes only the underlying
            // FileWriter, so without this the JSON could stay in the buffer.
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fileWriter);
        }
        return logInfoFile;
    }

    /**
     * Builds the info document: version, time, ip, mac and product are always present, while user,
     * filelist and request_id are added only when they have content.
     */
    private JSONObject buildLogJson(List<File> logFileList, String userid,
                                    String account) {
        String pk = getApplicationContext().getPackageName();
        String iptxt = NetworkUtils2.getLocalIpAddress();
        String machine = NetworkUtils2.getMacAddress();
        JSONObject jobj = new JSONObject();// 整体
        JSONArray filelist = null;
        // 文件名
        if (logFileList != null && logFileList.size() > 0) {
            filelist = new JSONArray();
            for (int i = 0; i < logFileList.size(); i++) {
                File file = logFileList.get(i);
                JSONObject filejson = new JSONObject();
                // 加入每个日志文件名
                try {
                    // Each entry is a one-key object stored as a string; for example, index 0 and
                    // a.log give the string {"0":"a.log"} in slot 0, not a nested object.
                    filejson.put(String.valueOf(i), file.getName());
                    filelist.put(i, filejson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        // 用户信息
        JSONObject user = null;
        try {
            // With the field defaults both values are non-empty, so the user object is present
            // even when the user lookup failed.
            if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(account)) {
                user = new JSONObject();
                user.put("userid", userid);
                user.put("account", account);
            } else {
                user = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 请求 --手动发送的时候 自动发送没有值
        JSONObject requestJson = null;
        if ("hand_send".equals(action)) {
            try {
                requestJson = new JSONObject();
                // The request id is written as a string inside an object that is stored under
                // request_id.
                requestJson.put("id", String.valueOf(requestId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 产品信息
        JSONObject product = new JSONObject();
        // Both the channel and package lookups run before any put, so if either throws, product
        // stays an empty object.
        try {
            String channel = ChannelUtil.getChannel(getApplicationContext());
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager().getPackageInfo(pk, 0);
            product.put("name", "bar-tv");
            product.put("os", "android");
            product.put("version", packageInfo.versionName);
            product.put("device", channel);
            product.put("pacakge", pk);
            product.put("commit", "");// 暂时为空
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The version key holds the number 1.0, not a string.
        try {
            // 版本
            jobj.put("version", 1.0);
            // 时间
            jobj.put("time", oldLogTime);
            // ip地址
            jobj.put("ip", iptxt);
            // mac
            jobj.put("mac", machine);
            // 产品
            jobj.put("product", product);
            // user对象 可能为空
            if (user != null) {
                jobj.put("user", user);
            }
            // filelsit可能为空
            if (filelist != null) {
                jobj.put("filelist", filelist);
            }
            // request可能为空
            if (requestJson != null) {
                jobj.putOpt("request_id", requestJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

}
