package com.calbevo.superpower.scan.king.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.FileDaoImpl;
import app.db.FileRoomDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder loads for AppDatabase (the class Room's compiler would
 * generate): it creates and validates the `file` (FileDaoBean) and `file2` (FileBean) tables and
 * hands out the DAOs of app.db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    private volatile FileDao _fileDao;

    private volatile File2Dao _file2Dao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `images` TEXT NOT NULL, `fileDaoBeans` TEXT NOT NULL, `type` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL, `isChoose` INTEGER NOT NULL, `level` INTEGER NOT NULL, `creatTime` INTEGER, `updateTime` INTEGER, `cardType` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `file2` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `type` INTEGER NOT NULL, `prevPath` TEXT, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `time` INTEGER NOT NULL, `isMultiple` INTEGER NOT NULL, `isencryption` INTEGER NOT NULL, `file_index` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e53ceb3d4bdfe3c4591f3d5e045ab38')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `file`");
                db.execSQL("DROP TABLE IF EXISTS `file2`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsFile = new HashMap<String, TableInfo.Column>(11);
                _columnsFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("fileDaoBeans", new TableInfo.Column("fileDaoBeans", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("isChoose", new TableInfo.Column("isChoose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("creatTime", new TableInfo.Column("creatTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile.put("cardType", new TableInfo.Column("cardType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFile = new TableInfo("file", _columnsFile, _foreignKeysFile, _indicesFile);
                final TableInfo _existingFile = TableInfo.read(db, "file");
                if (!_infoFile.equals(_existingFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "file(com.calbevo.superpower.scan.king.dao.FileDaoBean).\n"
                            + " Expected:\n" + _infoFile + "\n"
                            + " Found:\n" + _existingFile);
                }
                final HashMap<String, TableInfo.Column> _columnsFile2 = new HashMap<String, TableInfo.Column>(10);
                _columnsFile2.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile2.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile2.put("prevPath", new TableInfo.Column("prevPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile2.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile2.put("isMultiple", new TableInfo.Column("isMultiple", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile2.put("isencryption", new TableInfo.Column("isencryption", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFile2.put("file_index", new TableInfo.Column("file_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFile2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFile2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFile2 = new TableInfo("file2", _columnsFile2, _foreignKeysFile2, _indicesFile2);
                final TableInfo _existingFile2 = TableInfo.read(db, "file2");
                if (!_infoFile2.equals(_existingFile2)) {
                    return new RoomOpenHelper.ValidationResult(false, "file2(com.calbevo.superpower.scan.king.bean.FileBean).\n"
                            + " Expected:\n" + _infoFile2 + "\n"
                            + " Found:\n" + _existingFile2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7e53ceb3d4bdfe3c4591f3d5e045ab38");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file", "file2");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `file`");
            _db.execSQL("DELETE FROM `file2`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FileDao.class, FileDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(File2Dao.class, FileRoomDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public FileDao FileDao() {
        if (_fileDao != null) {
            return _fileDao;
        } else {
            synchronized (this) {
                if (_fileDao == null) {
                    _fileDao = new FileDaoImpl(this);
                }
                return _fileDao;
            }
        }
    }

    @Override
    public File2Dao File2Dao() {
        if (_file2Dao != null) {
            return _file2Dao;
        } else {
            synchronized (this) {
                if (_file2Dao == null) {
                    _file2Dao = new FileRoomDao(this);
                }
                return _file2Dao;
            }
        }
    }
}
