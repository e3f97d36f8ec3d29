package db;

import android.database.sqlite.SQLiteDatabase;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.greendao.entity.WritingEntity;
import com.normeren.qswrite.greendao.gen.DaoMaster;
import com.normeren.qswrite.greendao.gen.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared access to the on-device writing history (greenDAO table WRITING_ENTITY). Callers create
 * the single {@link #instance} themselves with a double-checked lock.
 */
public class WritingDatabaseHelper {
    public static volatile WritingDatabaseHelper instance;

    public DaoSession daoSession;

    public WritingDatabaseHelper() {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(BaseApplication.appContext, "writing.db");
        SQLiteDatabase db = openHelper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    /** All stored entries in insertion (row id) order. */
    public ArrayList<WritingEntity> queryAll() {
        return new ArrayList<>(daoSession.getWritingEntityDao().loadAll());
    }

    /** Writes every entity of the list back by its key, in one transaction. */
    public void updateAll(List<WritingEntity> entities) {
        daoSession.getWritingEntityDao().updateInTx(entities);
    }

    /** Inserts one entity; its key is set to the new row id. */
    public long insert(WritingEntity entity) {
        return daoSession.getWritingEntityDao().insert(entity);
    }
}
