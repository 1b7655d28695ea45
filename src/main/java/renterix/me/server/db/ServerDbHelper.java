/*
 * Owns the SQLite file "me.db". A single helper per process creates the shareserver table the
 * first time the database is opened, and SqliteServerDao reads back that table's column names one
 * by one.
 */
package renterix.me.server.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ServerDbHelper extends SQLiteOpenHelper {

    private static ServerDbHelper instance = null;

    private ServerDbHelper(Context cx) {
        // Schema version is 15. SQLiteOpenHelper calls onCreate when the file has no schema yet
        // and onUpgrade when the stored version is lower than this number.
        super(cx, "me.db", null, 15);
    }

    /**
     * 单例， 保持sqlite helper 在整个java进程中的唯一
     */
    public static synchronized ServerDbHelper getInstance(Context cx) {
        if (instance == null) {
            instance = new ServerDbHelper(cx);
        }

        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase sd) {
        // idServer is an INTEGER PRIMARY KEY, which SQLite treats as the rowid. Every other column
        // may hold NULL.
        final String table = "CREATE TABLE shareserver (idServer INTEGER PRIMARY KEY,strName TEXT,strType TEXT,strIP TEXT,port INTEGER,domain TEXT,username TEXT,password TEXT,accessPath TEXT,code TEXT,time LONG,backup_auto INTEGER,uuid TEXT,version TEXT,protocol TEXT);";

        sd.execSQL(table);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sd, int i, int j) {
    }

}
