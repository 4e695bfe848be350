/*
 * Maps Text objects to rows of the TEXT table for greenDAO. bindValues writes the five fields into
 * a statement as parameters 1 to 5, and readEntity reads them back from cursor columns offset to
 * offset + 4. Both follow the ordinals in Properties, so a column added or moved must change
 * Properties, bindValues and both readEntity forms together.
 */
package org.soldalio.dictionary.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.soldalio.dictionary.dao.model.Text;

/**
 * DAO for table "TEXT".
 */
public class TextDao extends AbstractDao<Text, Long> {

    public static final String TABLENAME = "TEXT";

    /**
     * Properties of entity Text.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key; ordinals 1 to 4 give the order of the other columns in
         * statements and cursors.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chapter = new Property(1, String.class, "chapter", false, "CHAPTER");
        public final static Property Chapter_num = new Property(2, int.class, "chapter_num", false, "CHAPTER_NUM");
        public final static Property Position = new Property(3, int.class, "position", false, "POSITION");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
    }

    public TextDao(DaoConfig config) {
        super(config);
    }

    public TextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Text entity) {
        // Because the statement can be reused, clearing it first turns a null chapter or text into
        // SQL NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left as NULL; updateKeyAfterInsert then stores the row id SQLite
            // returns.
            stmt.bindLong(1, id);
        }

        String chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindString(2, chapter);
        }
        // chapter_num and position are ints, so they are always bound, never NULL; an unset value
        // is written as 0.
        stmt.bindLong(3, entity.getChapter_num());
        stmt.bindLong(4, entity.getPosition());

        String text = entity.getText();
        if (text != null) {
            // A null text leaves parameter 5 NULL, and readEntity turns NULL back into null.
            stmt.bindString(5, text);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Text entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column; offset is non-zero when other columns come
        // before this entity's.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Text readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, chapter, chapter_num, position, text, which
        // is also the column order.
        Text entity = new Text( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapter
            cursor.getInt(offset + 2), // chapter_num
            cursor.getInt(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // text
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Text entity, int offset) {
        // Same reads as the constructor form, but into an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapter(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapter_num(cursor.getInt(offset + 2));
        entity.setPosition(cursor.getInt(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(Text entity, long rowId) {
        // Writes the new row id into the entity, so hasKey is true after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Text entity) {
        // Returns null for a null entity as well as for one without an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Text entity) {
        // The entity must not be null; true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO update calls for Text entities.
        return true;
    }

}
