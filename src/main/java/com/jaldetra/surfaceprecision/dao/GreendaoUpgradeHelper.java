package com.jaldetra.surfaceprecision.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Open helper of the app database. A new install gets its tables from DaoMaster.OpenHelper. On a
 * schema upgrade every table is rebuilt in its new form and the stored rows are copied back in
 * the columns both forms share, so measurements, members and settings survive the upgrade. A new
 * NOT NULL column starts at 0 in the copied rows.
 */
public class GreendaoUpgradeHelper extends DaoMaster.OpenHelper {

    public GreendaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("GreendaoUpgradeHelper", "数据库升级 " + oldVersion + " -> " + newVersion);
        List<String> tables = new ArrayList<>();
        // 1. 旧表的数据先复制到临时表
        for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
            String table = dao.getTablename();
            if (!columns(db, table).isEmpty()) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
            }
        }
        // 2. 按新结构重建所有表
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        // 3. 两边都有的列写回新表
        for (String table : tables) {
            Map<String, Boolean> oldColumns = columns(db, table + "_TEMP");
            List<String> into = new ArrayList<>();
            List<String> from = new ArrayList<>();
            for (Map.Entry<String, Boolean> column : columns(db, table).entrySet()) {
                String name = "\"" + column.getKey() + "\"";
                if (oldColumns.containsKey(column.getKey())) {
                    into.add(name);
                    from.add(name);
                } else if (column.getValue()) {
                    into.add(name);
                    from.add("0");
                }
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", into) + ") SELECT "
                    + TextUtils.join(",", from) + " FROM \"" + table + "_TEMP\"");
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    /**
     * Column names of the table mapped to whether they are NOT NULL; empty when the table does
     * not exist.
     */
    private static Map<String, Boolean> columns(Database db, String table) {
        Map<String, Boolean> map = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(cursor.getColumnIndex("name")), cursor.getInt(cursor.getColumnIndex("notnull")) != 0);
            }
        } finally {
            cursor.close();
        }
        return map;
    }
}
