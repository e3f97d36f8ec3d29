/*
 * Maps WritingEntity to the WRITING_ENTITY table for greenDAO. Properties names the four columns
 * by index, and createTable and dropTable issue the table statements. bindValues writes an entity
 * into a statement's parameters, while readEntity builds or refills an entity from a cursor row
 * starting at a given column offset. After an insert, the new row id is written back into the
 * entity's key.
 */
package com.normeren.qswrite.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.normeren.qswrite.greendao.entity.WritingEntity;

/**
 * DAO for table "WRITING_ENTITY".
 */
public class WritingEntityDao extends AbstractDao<WritingEntity, Long> {

    public static final String TABLENAME = "WRITING_ENTITY";

    /**
     * Properties of entity WritingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Indexes 0 to 3 must match the column order in createTable, the bind positions 1 to 4 and
         * the cursor offsets +0 to +3.
         */
        public final static Property NonSenseId = new Property(0, Long.class, "nonSenseId", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property IsCurrentShow = new Property(2, boolean.class, "isCurrentShow", false, "IS_CURRENT_SHOW");
        public final static Property CTime = new Property(3, long.class, "cTime", false, "C_TIME");
    }


    public WritingEntityDao(DaoConfig config) {
        super(config);
    }

    public WritingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "WRITING_ENTITY" (...),
        // which does nothing if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WRITING_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: nonSenseId
                "\"TEXT\" TEXT," + // 1: text
                "\"IS_CURRENT_SHOW\" INTEGER NOT NULL ," + // 2: isCurrentShow
                "\"C_TIME\" INTEGER NOT NULL );"); // 3: cTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRITING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WritingEntity entity) {
        // Clearing first keeps values from an earlier entity from carrying over: a null key or
        // text stays unbound and is stored as NULL, and a NULL _id makes SQLite assign the next
        // id.
        stmt.clearBindings();
 
        Long nonSenseId = entity.getNonSenseId();
        if (nonSenseId != null) {
            stmt.bindLong(1, nonSenseId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
        // The column is INTEGER NOT NULL, so the flag is stored as 1 for true and 0 for false.
        stmt.bindLong(3, entity.getIsCurrentShow() ? 1L: 0L);
        stmt.bindLong(4, entity.getCTime());
    }

    /**
     * Same binding as above for the platform statement type; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WritingEntity entity) {
        stmt.clearBindings();
 
        Long nonSenseId = entity.getNonSenseId();
        if (nonSenseId != null) {
            stmt.bindLong(1, nonSenseId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
        stmt.bindLong(3, entity.getIsCurrentShow() ? 1L: 0L);
        stmt.bindLong(4, entity.getCTime());
    }

    /**
     * The offset lets the row be read when its columns do not start at 0; the key is the first of
     * them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Any non-zero IS_CURRENT_SHOW value reads back as true, and a NULL text stays null.
     */
    @Override
    public WritingEntity readEntity(Cursor cursor, int offset) {
        WritingEntity entity = new WritingEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // nonSenseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.getShort(offset + 2) != 0, // isCurrentShow
            cursor.getLong(offset + 3) // cTime
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place with the same column mapping as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, WritingEntity entity, int offset) {
        entity.setNonSenseId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsCurrentShow(cursor.getShort(offset + 2) != 0);
        entity.setCTime(cursor.getLong(offset + 3));
     }
    
    /**
     * The row id from the insert becomes the key, so the entity can later be updated or deleted by
     * it.
     */
    @Override
    protected final Long updateKeyAfterInsert(WritingEntity entity, long rowId) {
        entity.setNonSenseId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(WritingEntity entity) {
        if(entity != null) {
            return entity.getNonSenseId();
        } else {
            return null;
        }
    }

    /**
     * True only once a key is set, as after an insert or a load.
     */
    @Override
    public boolean hasKey(WritingEntity entity) {
        return entity.getNonSenseId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
