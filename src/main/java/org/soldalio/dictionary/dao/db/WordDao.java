/*
 * Maps Word objects to rows of the WORD table for greenDAO. bindValues writes id, letterId, name
 * and description as statement parameters 1 to 4. readKey and readEntity read the same fields from
 * cursor columns starting at offset. The Properties ordinals fix that order on both sides, so they
 * must change together.
 */
package org.soldalio.dictionary.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.soldalio.dictionary.dao.model.Word;

/**
 * DAO for table "WORD".
 */
public class WordDao extends AbstractDao<Word, Long> {

    public static final String TABLENAME = "WORD";

    /**
     * Properties of entity Word.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key. LetterId is typed long, not Long, so its column is handled as
         * never null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LetterId = new Property(1, long.class, "letterId", false, "LETTER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
    }

    public WordDao(DaoConfig config) {
        super(config);
    }

    public WordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Word entity) {
        // The statement can be reused, so clearing it first makes a null name or description SQL
        // NULL rather than a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL; after an insert, updateKeyAfterInsert copies the row id back
            // into the entity.
            stmt.bindLong(1, id);
        }
        // letterId is a primitive, so it is always bound; an unset value is written as 0.
        stmt.bindLong(2, entity.getLetterId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            // A null description leaves parameter 4 NULL, and the read side maps NULL back to
            // null.
            stmt.bindString(4, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Word entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; it is non-zero when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Word readEntity(Cursor cursor, int offset) {
        // letterId is read with getLong and no null check, matching its primitive type.
        Word entity = new Word( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // letterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // description
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Word entity, int offset) {
        // Refills an existing Word with the same column reads as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLetterId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(Word entity, long rowId) {
        // Gives the entity its new row id, so it can be updated or deleted by key right away.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Word entity) {
        // Returns null for a null entity as well as for one without an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Word entity) {
        // The entity must not be null; true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO update calls on Word entities.
        return true;
    }

}
