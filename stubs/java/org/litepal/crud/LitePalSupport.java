/*
 * Stand-in for LitePal's model base class: save inserts the model, or updates it once it has an
 * id, and delete removes its row. It is Serializable so that a model handed to another screen
 * keeps its id.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.io.Serializable;
import java.lang.reflect.Field;

public class LitePalSupport implements Serializable {
    private long baseObjId;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                // Every field is stored as its toString text, or null, unlike LitePal, which keeps
                // each supported field type in its own column type.
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = getClass().getSimpleName();
        if (baseObjId > 0) {
            return LitePal.open(getClass()).update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = LitePal.open(getClass()).insert(table, null, values);
        return baseObjId > 0;
    }

    public int delete() {
        int deleted = LitePal.open(getClass()).delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return deleted;
    }
}
