/*
 * Installs a process-wide handler for uncaught exceptions. For a non-null throwable it writes the
 * stack trace to a time-stamped file when external storage is mounted, schedules a broadcast 30
 * seconds later through AlarmManager, and kills the process. init must be called with a context
 * and a directory before any crash; it keeps the previous default handler and starts a
 * DeviceInfoCollector thread that fills deviceInfo with version and Build fields. That map is
 * shared between the collector thread and the crashing thread.
 */
package renterix.me.vms.lib.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly, so every getInstance call returns the same handler.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }
    private Thread.UncaughtExceptionHandler defaultHandler;
    public static String logDirectory = Environment.getExternalStorageDirectory()
            + "/renterix_me_vms/Log/";
    /**
     * Set by init; the crash file name is appended with no separator, so the directory must end
     * with one.
     */
    private String crashDirectory;
    Context context;//上下文
    final Map<String, String> deviceInfo = new HashMap<>();//保存设备信息
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public final void init(Context context,String dir) {//初始化

        this.context = context;
        crashDirectory=dir;
        // Kept so that a crash with a null throwable can still be passed on to the previous
        // handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();//获取默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);//将自己设置为默认异常处理器
        new Thread(new DeviceInfoCollector(this)).start();

    }

    /**
     * A non-null throwable is saved and leads to the restart path. Only a null one reaches the
     * saved default handler, and if that handler is also null the restart path still runs.
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            ex.printStackTrace();
        }
        deviceInfo.put("Thread error name", thread.getName());
        boolean flag = false;
        if (ex != null) {
            saveCrashInfo(ex);
            flag = true;
        }

        if (!flag && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // An interrupt only logs; the restart is still scheduled and the process is still
                // killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                LogUtil.error(CrashHandler.class.getSimpleName(), "error : ", e);
            }
            // 设置闹钟重启程序
            Intent intent=new Intent("org.vieon.crash.autostartreceiver");
            PendingIntent restartIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock time and does not wake a sleeping device; the broadcast goes to
            // whatever receiver handles that action.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis()
                    + 30000L, restartIntent);
            /*退出程序*/
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
    /*收集机器的特定的硬件信息*/
    public final void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error(CrashHandler.class.getSimpleName(),
                    "an error occured when collect package info", e);
        }
        // Reads each static field of Build by reflection; a field that fails, including one with a
        // null value, is logged and skipped without stopping the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                LogUtil.debug(CrashHandler.class.getSimpleName(), field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                LogUtil.error(CrashHandler.class.getSimpleName(),
                        "an error occured when collect crash info", e);
            }
        }
    }
    private String saveCrashInfo(Throwable ex) {
        String time = dateFormat.format(new Date());
        StringBuffer sb = new StringBuffer();
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause = cause.getCause();
        }
        String exceptionInfo = result.toString();
        printWriter.close();
        sb.append(exceptionInfo);
        // The time has one-second resolution, so two crashes in the same second write the same
        // file, and the later one replaces the earlier.
        String fileName = "crash-" + time;
        File file = new File(crashDirectory+fileName);
        /*外部存储已挂载时才写入文件*/
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(sb.toString().getBytes());
                fos.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
