/*
 * Answers a three-level cascade over the area table: getAllProvince lists each distinct sheng,
 * selectByProvince the distinct shi under one sheng, and selectByCity every xian row under one
 * sheng and shi, so callers feed each chosen value into the next query. Each call fetches the
 * shared database from WTDataBaseManager, so WTDataBaseManager.initDatabase must have run first,
 * and each closes its cursor in a finally block even when reading fails.
 */
package com.wt.jwproject.config;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wt.jwproject.bean.Area;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads provinces, cities and counties from the database that WTDataBaseManager.initDatabase opened.
 * Every call returns a new list, in the data file's order.
 */
public class AreaImpl {

    private SQLiteDatabase db() {
        return WTDataBaseManager.getsInstance().getDatabase();
    }

    public List<Area> getAllProvince() {
        List<Area> list = new ArrayList<>();
        // GROUP BY keeps one row per value and MIN(id) orders the groups by first appearance: ids
        // 1 and 2 holding A and id 3 holding B give A, B.
        Cursor cursor = db().rawQuery("SELECT sheng FROM area GROUP BY sheng ORDER BY MIN(id)", null);
        try {
            while (cursor.moveToNext()) {
                Area area = new Area();
                area.setSheng(cursor.getString(0));
                list.add(area);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<Area> selectByProvince(String sheng) {
        List<Area> list = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT shi FROM area WHERE sheng = ? GROUP BY shi ORDER BY MIN(id)", new String[]{sheng});
        try {
            while (cursor.moveToNext()) {
                Area area = new Area();
                area.setSheng(sheng);
                area.setShi(cursor.getString(0));
                list.add(area);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<Area> selectByCity(String sheng, String shi) {
        List<Area> list = new ArrayList<>();
        // There is no GROUP BY here, so a xian repeated under the same city yields one Area per
        // row; no matching row gives an empty list.
        Cursor cursor = db().rawQuery("SELECT xian FROM area WHERE sheng = ? AND shi = ? ORDER BY id", new String[]{sheng, shi});
        try {
            while (cursor.moveToNext()) {
                Area area = new Area();
                area.setSheng(sheng);
                area.setShi(shi);
                area.setXian(cursor.getString(0));
                list.add(area);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
