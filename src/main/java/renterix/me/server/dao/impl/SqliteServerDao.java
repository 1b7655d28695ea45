/*
 * Reads share-server rows from SQLite. findByType runs a parameterized query against the
 * shareserver table, walks the cursor one row at a time, maps the columns of each row into a new
 * ServerInfo, and returns the entries in cursor order. The database access goes through the helper
 * field inherited from AbstractSqlDao, and the column names read here match the ones
 * ServerDbHelper.onCreate declares.
 */
package renterix.me.server.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import renterix.me.server.dao.ServerDao;
import renterix.me.server.model.ServerInfo;

public final class SqliteServerDao extends AbstractSqlDao<ServerInfo, Integer> implements ServerDao {

    public SqliteServerDao(Context context) {
        super(context);
    }

    @Override
    public final List<ServerInfo> findByType(String type) {
        // Opens, or reuses, a readable database through SQLiteOpenHelper; this method only reads.
        SQLiteDatabase sd = helper.getReadableDatabase();
        // Matching is exact string equality on strType, so a type of "smb" does not return rows
        // stored as "smbVideo".
        final String sql = "SELECT * FROM shareserver WHERE strType =?;";
        final String[] params = new String[] {
            type
        };
        // The type is bound through the ? placeholder, so its characters are matched literally and
        // are not parsed as SQL.
        Cursor cursor = sd.rawQuery(sql, params);

        List<ServerInfo> list = new ArrayList<ServerInfo>();

        Integer id;
        String name;
        String type1;
        String ip;
        Integer port;
        String domain;
        String userName;
        String password;
        String path;
        String code;
        long time;
        int autoBackup;
        String uuid;
        String version;
        String protocol;
        ServerInfo server;
        // 指向数据第一行
        cursor.moveToFirst();
        // 遍历游标 判断是否指向数据在最后一行
        while (!cursor.isAfterLast()) {
            // Each column index is looked up by name on every row. On an empty result, moveToFirst
            // leaves isAfterLast already true, the loop body never runs, and an empty list is
            // returned.
            id = cursor.getInt(cursor.getColumnIndex("idServer"));
            name = cursor.getString(cursor.getColumnIndex("strName"));
            type1 = cursor.getString(cursor.getColumnIndex("strType"));
            ip = cursor.getString(cursor.getColumnIndex("strIP"));
            port = cursor.getInt(cursor.getColumnIndex("port"));
            domain = cursor.getString(cursor.getColumnIndex("domain"));
            userName = cursor.getString(cursor.getColumnIndex("username"));
            password = cursor.getString(cursor.getColumnIndex("password"));
            path = cursor.getString(cursor.getColumnIndex("accessPath"));
            code = cursor.getString(cursor.getColumnIndex("code"));
            // The time column is declared LONG in the schema and is read as a long, which keeps
            // values beyond the int range intact.
            time = cursor.getLong(cursor.getColumnIndex("time"));
            autoBackup = cursor.getInt(cursor.getColumnIndex("backup_auto"));
            uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            version = cursor.getString(cursor.getColumnIndex("version"));
            protocol = cursor.getString(cursor.getColumnIndex("protocol"));
            // The constructor's argument order differs from the column order: userName and
            // password come before ip. vtxPort, tcpPort and tokenId have no column and stay null.
            // time is not a constructor parameter, so it is set separately just below.
            server = new ServerInfo(id, name, userName, password, ip, port, domain, type1, path, code, autoBackup, uuid, version, protocol, null, null, null);

            // 封装成实体Bean
            server.setTime(time);
            list.add(server);
            // Moving past the last row makes isAfterLast true, which ends the loop.
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }

        // The list is always a new ArrayList, so callers receive an empty list rather than null
        // when no row matches.
        return list;
    }

}
