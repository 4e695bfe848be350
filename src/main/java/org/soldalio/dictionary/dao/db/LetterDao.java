/*
 * Maps Letter objects to rows of the LETTER table for greenDAO. bindValues writes an entity's
 * fields into an insert or update statement, and readKey and readEntity build or refill entities
 * from a cursor. Both directions follow the ordinals in Properties: statement parameter ordinal +
 * 1, cursor column offset + ordinal.
 */
package org.soldalio.dictionary.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.soldalio.dictionary.dao.model.Letter;

/**
 * DAO for table "LETTER".
 */
public class LetterDao extends AbstractDao<Letter, Long> {

    public static final String TABLENAME = "LETTER";

    /**
     * Properties of entity Letter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in every statement and cursor here; the last
         * is the SQL column name, so _id is the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ExistWords = new Property(2, boolean.class, "existWords", false, "EXIST_WORDS");
    }

    public LetterDao(DaoConfig config) {
        super(config);
    }

    public LetterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Letter entity) {
        // The statement can be reused, so clearing first makes every skipped parameter NULL
        // instead of a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL in the statement; after an insert, updateKeyAfterInsert stores
            // the row id SQLite returns.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.isExistWords() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Letter entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is non-zero when other
        // columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Letter readEntity(Cursor cursor, int offset) {
        Letter entity = new Letter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0 // existWords
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Letter entity, int offset) {
        // Refills an existing object in place, reading the same columns as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExistWords(cursor.getShort(offset + 2) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Letter entity, long rowId) {
        // Copies the new row id into the entity, so it has a key right after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Letter entity) {
        // Gives null both for a null entity and for an entity without an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Letter entity) {
        // True once an id is set, whether given by the caller or assigned by an insert; the entity
        // must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update calls for Letter entities.
        return true;
    }

}
