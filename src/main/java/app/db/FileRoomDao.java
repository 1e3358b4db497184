/*
 * Stores and reads FileBean rows in the SQLite table file2 through Room, with every operation
 * exposed as a suspending call that takes a Continuation and hands its work to
 * CoroutinesRoom.execute. The constructor builds three entity adapters and two shared delete
 * statements, all bound to one RoomDatabase, and the write methods reuse them inside explicit
 * begin/commit/end transaction brackets. Each read method binds its arguments into a pooled
 * RoomSQLiteQuery on the calling thread. A Callable then runs the query, turns each cursor row
 * into a new FileBean, and releases the cursor and query in a finally block. The six
 * querySpecificTypes methods assemble their SQL per call, because the length of the IN list
 * follows the size of the types argument.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbevo.superpower.scan.king.bean.FileBean;
import com.calbevo.superpower.scan.king.dao.File2Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements File2Dao over the table file2. All fields are final and set once in the constructor,
 * so every method runs against the same database and the same prepared helpers. Each public method
 * returns Object because of the Kotlin suspend convention: the value is either the finished result
 * or the coroutine suspension marker, and the real result reaches the caller through the
 * Continuation.
 */
public final class FileRoomDao implements File2Dao {
    /**
     * The database that every adapter, shared statement and query in this class runs against. Its
     * beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write
     * method.
     */
    public final RoomDatabase database;
    /**
     * Writes all ten columns of a FileBean with INSERT OR IGNORE. Only insertFile uses it.
     */
    public final EntityInsertionAdapter<FileBean> insertionAdapter;
    /**
     * Removes a row by uid alone, so deleteFile ignores every other field of the bean it is given.
     */
    public final EntityDeletionOrUpdateAdapter<FileBean> deletionAdapter;
    /**
     * Rewrites every column of the row whose uid equals the bean's uid. Only updateFile uses it.
     */
    public final EntityDeletionOrUpdateAdapter<FileBean> updateAdapter;
    /**
     * Reusable DELETE keyed on path. deleteFileByPath acquires it and releases it on each call, so
     * concurrent callers do not share bound arguments on one statement object.
     */
    public final SharedSQLiteStatement deleteByPathStatement;
    /**
     * Reusable DELETE keyed on uid. deleteFileByUid uses it with the same acquire/release pattern.
     */
    public final SharedSQLiteStatement deleteByUidStatement;

    /**
     * Only wires the helpers to the database. Their SQL is supplied through the createQuery
     * overrides below, and their arguments through the bind overrides.
     */
    public FileRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FileBean>(database) {
            @Override
            public String createQuery() {
                // The uid placeholder is wrapped in nullif(?, 0), so a bean with uid 0 is written
                // with NULL in that slot, while uid 7 is written as 7. OR IGNORE makes SQLite
                // skip, without an error, any row that would break a constraint of the table.
                return "INSERT OR IGNORE INTO `file2` (`uid`,`path`,`type`,`prevPath`,`name`,`size`,`time`,`isMultiple`,`isencryption`,`file_index`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 10 in the same order as the column list in createQuery: uid,
            // path, type, prevPath, name, size, time, isMultiple, isencryption, file_index.
            // Changing the order of either the column list or these binds without the other puts
            // values into the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, FileBean entity) {
                stmt.bindLong(1, (long)entity.getUid());
                // The three text fields may be null. Each one is sent as SQL NULL through bindNull
                // instead of being passed to bindString.
                if (entity.getPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getPath());
                }

                stmt.bindLong(3, (long)entity.getType());
                if (entity.getPrevPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getPrevPath());
                }

                if (entity.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getName());
                }

                // size and time go in as 64-bit integers with no unit conversion. Whatever scale
                // the bean holds is the scale stored.
                stmt.bindLong(6, entity.getSize());
                stmt.bindLong(7, entity.getTime());
                // Booleans are stored as 1 or 0. The readers further down treat any non-zero value
                // as true, so 1 and 0 round-trip exactly.
                stmt.bindLong(8, (long)(entity.isMultiple() ? 1 : 0));
                stmt.bindLong(9, (long)(entity.getIsencryption() ? 1 : 0));
                stmt.bindLong(10, (long)entity.getFile_index());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FileBean>(database) {
            @Override
            public String createQuery() {
                // Only uid identifies the row. A bean whose uid matches no row deletes nothing and
                // raises no error.
                return "DELETE FROM `file2` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileBean entity) {
                // The single placeholder is the bean's uid, widened from int to long.
                stmt.bindLong(1, (long)entity.getUid());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FileBean>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation fail the statement with an
                // exception. updateFile then skips setTransactionSuccessful, so endTransaction
                // rolls the change back. uid appears both in SET and in WHERE.
                return "UPDATE OR ABORT `file2` SET `uid` = ?,`path` = ?,`type` = ?,`prevPath` = ?,`name` = ?,`size` = ?,`time` = ?,`isMultiple` = ?,`isencryption` = ?,`file_index` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileBean entity) {
                // Placeholders 1 to 10 mirror the insert binding, with one difference: uid is
                // bound directly, without nullif, so a bean with uid 0 writes 0 into the SET
                // clause.
                stmt.bindLong(1, (long)entity.getUid());
                if (entity.getPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getPath());
                }

                stmt.bindLong(3, (long)entity.getType());
                if (entity.getPrevPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getPrevPath());
                }

                if (entity.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getName());
                }

                stmt.bindLong(6, entity.getSize());
                stmt.bindLong(7, entity.getTime());
                stmt.bindLong(8, (long)(entity.isMultiple() ? 1 : 0));
                stmt.bindLong(9, (long)(entity.getIsencryption() ? 1 : 0));
                stmt.bindLong(10, (long)entity.getFile_index());
                // Placeholder 11 is the WHERE key. It takes the same value as placeholder 1, so
                // the row keeps its key. For example, a bean with uid 5 becomes SET uid = 5, ...,
                // WHERE uid = 5.
                stmt.bindLong(11, (long)entity.getUid());
            }
        };
        this.deleteByPathStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Exact equality on path, so every row with that path is removed, not just the
                // first one.
                return "DELETE FROM file2 WHERE path=?";
            }
        };
        this.deleteByUidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Lets callers delete by key without building a FileBean.
                return "DELETE FROM file2 WHERE uid=?";
            }
        };
    }

    /**
     * Deletes the row whose uid matches the bean. Passing true tells CoroutinesRoom that the
     * callable opens a transaction. The Callable's Unit result is what resumes the caller.
     */
    @Override
    public Object deleteFile(FileBean bean,Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction opens before the adapter runs. endTransaction in the finally
                // block commits only if setTransactionSuccessful was reached, so any exception
                // thrown by handle rolls the delete back.
                FileRoomDao.this.database.beginTransaction();

                try {
                    FileRoomDao.this.deletionAdapter.handle(bean);
                    // Reached only when handle returned normally. The number of deleted rows that
                    // handle returns is dropped, and the caller gets Unit either way.
                    FileRoomDao.this.database.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    FileRoomDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFileByPath(final String path,Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared statement for this call. It must go back through
                // release on every exit path, which the finally block below guarantees.
                SupportSQLiteStatement stmt = FileRoomDao.this.deleteByPathStatement.acquire();
                if (path == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, path);
                }

                // The argument is bound before the transaction begins. Only the execution itself
                // sits inside the try block that ends the transaction.
                FileRoomDao.this.database.beginTransaction();

                try {
                    // executeUpdateDelete returns the number of removed rows. That count is
                    // discarded, so the caller cannot tell zero matches from several.
                    stmt.executeUpdateDelete();
                    FileRoomDao.this.database.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    FileRoomDao.this.database.endTransaction();
                    // Release comes after endTransaction, inside the same finally block, so the
                    // statement returns to reuse even when the delete throws.
                    FileRoomDao.this.deleteByPathStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFileByUid(final int uid,Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = FileRoomDao.this.deleteByUidStatement.acquire();
                // The int uid is widened to long for the single placeholder.
                stmt.bindLong(1, (long)uid);
                FileRoomDao.this.database.beginTransaction();

                try {
                    stmt.executeUpdateDelete();
                    FileRoomDao.this.database.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    // Same ordering as in deleteFileByPath: end the transaction, then release the
                    // shared statement, on both normal and exceptional exits.
                    FileRoomDao.this.database.endTransaction();
                    FileRoomDao.this.deleteByUidStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertFile(final FileBean bean,Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                FileRoomDao.this.database.beginTransaction();

                long insertedId;
                try {
                    // The id is captured inside the try block and returned only after the finally
                    // block. This guarantees that the transaction is committed or rolled back
                    // before the caller sees the id.
                    insertedId = FileRoomDao.this.insertionAdapter.insertAndReturnId(bean);
                    FileRoomDao.this.database.setTransactionSuccessful();
                } finally {
                    FileRoomDao.this.database.endTransaction();
                }

                // The primitive id is boxed to Long to match the Continuation type.
                return insertedId;
            }
        }, continuation);
    }

    @Override
    public Object queryFileAll(Continuation<? super List<FileBean>> continuation) {
        // The query takes no arguments. It comes from Room's statement pool and must be released,
        // which the finally block inside call does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file2", 0);
        // This signal goes to CoroutinesRoom.execute so that cancelling the coroutine can reach
        // the read. The cursor query inside call is given no signal of its own.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened for this read.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                // Passing false for the copy flag makes DBUtil.query return the live cursor. That
                // cursor must be closed in the finally block.
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    // Column positions are looked up by name once, before the loop. This keeps the
                    // mapping correct whatever column order SELECT * produces. A column missing
                    // from the table makes getColumnIndexOrThrow throw IllegalArgumentException.
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // The list is pre-sized to the row count. Zero rows leave it empty and the
                    // loop body never runs.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        // uid is read as a 32-bit int, matching how insert and update bind it from
                        // an int getter.
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        // The isNull check maps a NULL column to a null Java field. The same
                        // pattern is applied to prevPath and name.
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        // Non-zero becomes true, undoing the 1/0 encoding used by the insert and
                        // update adapters.
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        // The constructor arguments follow the table's column order: uid, path,
                        // type, prevPath, name, size, time, isMultiple, isencryption, file_index.
                        // This order must match FileBean's constructor signature.
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // The cursor is closed before the pooled query is released. Both steps run
                    // even if building a bean throws, in which case the exception propagates to
                    // the coroutine.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object queryFileByLikeName(final String fileName,Continuation<? super List<FileBean>> continuation) {
        // The % signs are joined to the argument inside SQL, so the user text stays a bound value
        // and never becomes part of the statement text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file2 WHERE name like '%' || ? || '%'", 1);
        // With a null fileName, '%' || NULL || '%' evaluates to NULL, and LIKE NULL matches no
        // row, so the result is an empty list.
        if (fileName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fileName);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A read without a transaction. The row mapping below follows the same column order as
        // queryFileAll.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Capacity comes from the count of matching rows. No match gives an empty
                    // list.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        // Each matching row becomes an independent FileBean. The list owns no
                        // cursor state once the finally block runs.
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // Closing the cursor and releasing the query happen here on every path,
                    // including when a column lookup throws.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object queryFileByLikeNameAndType(final String fileName, final int type,Continuation<? super List<FileBean>> continuation) {
        // Placeholder 1 is the name fragment and placeholder 2 is the type, in the order they
        // appear in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file2 WHERE name like '%' || ? || '%'  and type=?", 2);
        // A null fileName turns the LIKE pattern into NULL, so no row qualifies, whatever the
        // type.
        if (fileName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fileName);
        }

        // The int type is widened to long for placeholder 2.
        _statement.bindLong(2, (long)type);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Filled only with rows that pass both conditions.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // Cursor and pooled query are freed before the list is returned.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object queryFileByName(final String filename,Continuation<? super FileBean> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file2 WHERE name = ?", 1);
        // A null filename binds NULL, and name = NULL is never true, so the result is null.
        if (filename == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, filename);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<FileBean>() {
            @Override
            public FileBean call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                FileBean resultBean;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Starts as null so that an empty cursor yields null instead of throwing.
                    FileBean _result = null;
                    // moveToFirst returns false on an empty result. In that case the mapping is
                    // skipped and null is returned.
                    if (_cursor.moveToFirst()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        // Built from the first row only. Later rows, if any, are never read.
                        _result = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                    }

                    resultBean = _result;
                } finally {
                    // Runs whether or not a row was found, so a miss still frees the cursor and
                    // the query.
                    _cursor.close();
                    _statement.release();
                }

                return resultBean;
            }
        }, continuation);
    }

    @Override
    public Object queryFileByType(final int type,Continuation<? super List<FileBean>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file2 WHERE type = ?", 1);
        // The single placeholder is the type, widened to long.
        _statement.bindLong(1, (long)type);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Sized to the count of rows of that type.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // Cursor and pooled statement are released on both normal and exceptional
                    // exit.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object queryFileByUid(final int uid, Continuation<? super FileBean> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file2 WHERE uid = ?", 1);
        // The uid is bound as a long. A uid of 0 is looked up literally, so it matches only a row
        // actually stored with key 0.
        _statement.bindLong(1, (long)uid);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<FileBean>() {
            @Override
            public FileBean call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                FileBean resultBean;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    FileBean _result = null;
                    // Only the first row is read. An empty cursor leaves the result null.
                    if (_cursor.moveToFirst()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        _result = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                    }

                    resultBean = _result;
                } finally {
                    // Cleanup runs even when no row matched.
                    _cursor.close();
                    _statement.release();
                }

                return resultBean;
            }
        }, continuation);
    }

    @Override
    public Object querySpecificTypesWithSortByNameASC(List<Integer> types, String name,Continuation<? super List<FileBean>> continuation) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM file2 WHERE type IN (");
        // Calling size() on a null list throws NullPointerException before any SQL is built.
        int _inputSize = types.size();
        // appendPlaceholders writes one ? per element, separated by commas, e.g. "?,?,?" for three
        // types. For an empty list it writes nothing, giving "type IN ()", which SQLite accepts
        // and evaluates as false for every row, so the result is empty.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND name like '%' || ");
        _stringBuilder.append("?");
        // NOCASE folds only ASCII letters, so "apple" sorts before "Banana". Rows with equal names
        // keep no guaranteed relative order.
        _stringBuilder.append(" || '%' ORDER BY name COLLATE NOCASE ASC");
        String _sql = _stringBuilder.toString();
        // One argument per type plus one for the name. For example, three types give an argument
        // count of 4.
        int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Binding starts at 1. After the loop, _argIndex equals the list size plus one, which is
        // exactly the position of the name placeholder.
        int _argIndex = 1;

        for (Integer _item : types) {
            // A null element binds NULL, which equals no type, so it only occupies a slot.
            // Duplicate types bind twice and still match each row once.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item.intValue());
            }
            ++_argIndex;
        }

        // A null name makes the LIKE pattern NULL, so no row is returned whatever types were
        // given.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The statement was bound on the calling thread. From here on, only the Callable touches
        // it, and it releases the statement when done.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Rows arrive already ordered by SQL, and this list keeps that order.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // The pooled query is released here, so the dynamically built statement is not
                    // leaked even when mapping fails.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object querySpecificTypesWithSortByNameDESC(List<Integer> types, String name,Continuation<? super List<FileBean>> continuation) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM file2 WHERE type IN (");
        // A null types list throws here, before the pooled query is acquired.
        int _inputSize = types.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND name like '%' || ");
        _stringBuilder.append("?");
        // Only the sort direction differs from the ascending version. The placeholder layout, and
        // therefore the binding loop below, is identical.
        _stringBuilder.append(" || '%' ORDER BY name COLLATE NOCASE DESC");
        String _sql = _stringBuilder.toString();
        // Argument count is the list size plus one. With types [2], this gives 2 arguments: type 2
        // and the name.
        int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        // Types are bound in list order into placeholders 1 to n. The order of the list has no
        // effect on which rows match.
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item.intValue());
            }
            ++_argIndex;
        }

        // The name fragment takes the last slot. A null name yields no rows.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Keeps SQL's descending order as rows are appended.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // Cursor and pooled query are always freed before returning.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object querySpecificTypesWithSortByTimeASC(List<Integer> types, String name,Continuation<? super List<FileBean>> continuation) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM file2 WHERE type IN (");
        // The number of types fixes the number of IN placeholders built next.
        int _inputSize = types.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND name like '%' || ");
        _stringBuilder.append("?");
        // NOCASE only changes how text values compare. time is bound as a 64-bit integer on insert
        // and update, so those values sort numerically.
        _stringBuilder.append(" || '%' ORDER BY time COLLATE NOCASE ASC");
        String _sql = _stringBuilder.toString();
        // The argument count must match the placeholders written above. The loop and the name bind
        // fill exactly that many.
        int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        // Each element fills the next placeholder, from position 1 up to the size of the list.
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item.intValue());
            }
            ++_argIndex;
        }

        // The name binds last, at index size + 1.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Holds rows in ascending time order as SQL delivered them.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // Cleanup runs on every exit from call.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object querySpecificTypesWithSortByTimeDESC(List<Integer> types, String name,Continuation<? super List<FileBean>> continuation) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM file2 WHERE type IN (");
        // An empty list produces "IN ()" and therefore an empty result.
        int _inputSize = types.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND name like '%' || ");
        _stringBuilder.append("?");
        // Descending time. As with the ascending variant, the collation has no effect on integer
        // values.
        _stringBuilder.append(" || '%' ORDER BY time COLLATE NOCASE DESC");
        String _sql = _stringBuilder.toString();
        // For example, types [1, 2, 4] give 4 arguments: three types and the name.
        int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        // Null elements bind NULL and match nothing.
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item.intValue());
            }
            ++_argIndex;
        }

        // Name placeholder last. A null name yields an empty list.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Rows are appended in descending time order.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // Frees the cursor and the pooled query before the list is handed back.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object querySpecificTypesWithSortByTypeASC(List<Integer> types, String name,Continuation<? super List<FileBean>> continuation) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM file2 WHERE type IN (");
        // The size of types determines both the number of placeholders and the argument count.
        int _inputSize = types.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND name like '%' || ");
        _stringBuilder.append("?");
        // type is bound as an integer, so NOCASE does not alter this ordering.
        _stringBuilder.append(" || '%' ORDER BY type COLLATE NOCASE ASC");
        String _sql = _stringBuilder.toString();
        // Size plus one arguments, matching the IN placeholders and the trailing name.
        int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        // Binds each type in list order starting at index 1.
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item.intValue());
            }
            ++_argIndex;
        }

        // A null name binds NULL, so every row fails the LIKE condition.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Pre-sized to the number of rows returned.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // Releases the cursor and the pooled statement regardless of outcome.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object querySpecificTypesWithSortByTypeDESC(List<Integer> types, String name,Continuation<? super List<FileBean>> continuation) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM file2 WHERE type IN (");
        // Calling size() on a null list throws before any statement is acquired.
        int _inputSize = types.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND name like '%' || ");
        _stringBuilder.append("?");
        // Only the direction differs from the ascending variant. Within one type, row order is
        // unspecified.
        _stringBuilder.append(" || '%' ORDER BY type COLLATE NOCASE DESC");
        String _sql = _stringBuilder.toString();
        // The argument count follows the list size. For example, two types give 3 arguments.
        int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        // Fills placeholders 1 to n from the list.
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item.intValue());
            }
            ++_argIndex;
        }

        // The name is the final placeholder.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FileBean>>() {
            @Override
            public List<FileBean> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileRoomDao.this.database, _statement, false, (CancellationSignal)null);

                List resultList;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPrevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfIsMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiple");
                    int _cursorIndexOfIsencryption = CursorUtil.getColumnIndexOrThrow(_cursor, "isencryption");
                    int _cursorIndexOfFileIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "file_index");
                    // Keeps the descending type order produced by SQL.
                    List<FileBean> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }

                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpPrevPath;
                        if (_cursor.isNull(_cursorIndexOfPrevPath)) {
                            _tmpPrevPath = null;
                        } else {
                            _tmpPrevPath = _cursor.getString(_cursorIndexOfPrevPath);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        boolean _tmpIsMultiple = _cursor.getInt(_cursorIndexOfIsMultiple) != 0;
                        boolean _tmpIsencryption = _cursor.getInt(_cursorIndexOfIsencryption) != 0;
                        int _tmpFileIndex = _cursor.getInt(_cursorIndexOfFileIndex);
                        FileBean _item = new FileBean(_tmpUid, _tmpPath, _tmpType, _tmpPrevPath, _tmpName, _tmpSize, _tmpTime, _tmpIsMultiple, _tmpIsencryption, _tmpFileIndex);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // Cursor and query are released on every exit path.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    @Override
    public Object updateFile(FileBean bean,Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction opens before handle so that an aborted update is undone by
                // endTransaction.
                FileRoomDao.this.database.beginTransaction();

                try {
                    FileRoomDao.this.updateAdapter.handle(bean);
                    // Marks the commit only after handle returned normally. The count of updated
                    // rows it returns is dropped.
                    FileRoomDao.this.database.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    FileRoomDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list, meaning this class declares no type converters. Every FileBean field
     * is stored directly as an integer or text column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
