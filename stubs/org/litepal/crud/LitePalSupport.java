package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 * ORM stand-in (outside code that can't be had): the base of a stored model.
 */
public class LitePalSupport {
    public transient long baseObjId;

    /** Inserts the model, or updates its row when it was saved or read before. */
    public boolean save() {
        ContentValues values = values(false);
        String table = LitePal.table(getClass());
        if (baseObjId > 0) {
            return LitePal.database().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = LitePal.database().insert(table, null, values);
        return baseObjId > 0;
    }

    /**
     * Writes, to every row that the conditions pick, only the fields set away from the values a
     * new instance holds. conditions[0] is the where clause with ? marks, the rest its values.
     */
    public int updateAll(String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        return LitePal.database().update(LitePal.table(getClass()), values(true), where, LitePal.args(conditions));
    }

    private ContentValues values(boolean changedOnly) {
        ContentValues values = new ContentValues();
        try {
            Object fresh = changedOnly ? getClass().newInstance() : null;
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (!changedOnly || !Objects.equals(value, field.get(fresh))) {
                    LitePal.put(values, field, value);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
