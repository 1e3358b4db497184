/*
 * Maps FileDaoBean objects to rows of the `file` table through Room. The constructor builds three
 * statement adapters, one each for insert, delete-by-id and full update, and three read methods
 * turn query cursors back into beans. Every method passes its work to CoroutinesRoom.execute with
 * the caller's Continuation, so each returns either the result or a suspension marker rather than
 * blocking. Writes run their adapter inside an explicit begin/successful/end transaction. Reads
 * acquire a pooled RoomSQLiteQuery, bind its arguments on the calling thread, and release it once
 * the cursor has been read. Booleans are stored as 1/0 and nullable fields as SQL NULL.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbevo.superpower.scan.king.dao.FileDao;
import com.calbevo.superpower.scan.king.dao.FileDaoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds the database and its three adapters, all fixed at construction and shared by every call,
 * so one instance serves all callers of the same RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
    // Database that every adapter and query runs against; its transaction methods also bracket
    // each write below.
    public final RoomDatabase __db;

    // Insert adapter; its statement skips a row that breaks a constraint instead of failing (see
    // its createQuery).
    public final EntityInsertionAdapter<FileDaoBean> __insertionAdapterOfFileDaoBean;

    // Deletes by primary key only; every other field of the bean passed in is ignored.
    public final EntityDeletionOrUpdateAdapter<FileDaoBean> __deletionAdapterOfFileDaoBean;

    // Rewrites all eleven columns of the row whose id matches the bean's id.
    public final EntityDeletionOrUpdateAdapter<FileDaoBean> __updateAdapterOfFileDaoBean;

    public FileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Each adapter pairs an SQL string with a bind method. Parameter positions in bind must
        // follow the column order in the SQL, so adding or reordering a column means changing both
        // together, here and in the two other adapters.
        this.__insertionAdapterOfFileDaoBean = new EntityInsertionAdapter<FileDaoBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so a bean with id 0 leaves the key for
                // the database to fill, while any other id is stored as given. OR IGNORE turns a
                // clash with an existing row into a silent no-op.
                return "INSERT OR IGNORE INTO `file` (`id`,`isFolder`,`title`,`fileDaoBeans`,`creatTime`,`updateTime`,`images`,`type`,`level`,`cardType`,`isChoose`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileDaoBean value) {
                stmt.bindLong(1, value.getId());
                // Booleans are stored as 1 or 0; the readers below treat any non-zero value as
                // true.
                final int _tmp = value.isFolder() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // Null text fields bind SQL NULL explicitly, because bindString does not accept a
                // null string.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getFileDaoBeans() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileDaoBeans());
                }
                // creatTime and updateTime are boxed Long, so they are null-checked before being
                // unboxed into bindLong; without the check a null would throw
                // NullPointerException.
                if (value.getCreatTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getCreatTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getUpdateTime());
                }
                if (value.getImages() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImages());
                }
                // type and level are primitives and are always bound as numbers, never NULL.
                stmt.bindLong(8, value.getType());
                stmt.bindLong(9, value.getLevel());
                if (value.getCardType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCardType());
                }
                final int _tmp_1 = value.isChoose() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
            }
        };
        this.__deletionAdapterOfFileDaoBean = new EntityDeletionOrUpdateAdapter<FileDaoBean>(__db) {
            @Override
            public String createQuery() {
                // Only position 1, the id, is bound, so two beans with the same id delete the same
                // row.
                return "DELETE FROM `file` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileDaoBean value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFileDaoBean = new EntityDeletionOrUpdateAdapter<FileDaoBean>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT fails the statement on a constraint clash, unlike the insert's
                // OR IGNORE. That failure propagates out of updateFile, and its transaction is
                // rolled back.
                return "UPDATE OR ABORT `file` SET `id` = ?,`isFolder` = ?,`title` = ?,`fileDaoBeans` = ?,`creatTime` = ?,`updateTime` = ?,`images` = ?,`type` = ?,`level` = ?,`cardType` = ?,`isChoose` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileDaoBean value) {
                // Positions 1 to 11 carry the new values, and the id is bound both here and at
                // position 12.
                stmt.bindLong(1, value.getId());
                final int _tmp = value.isFolder() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getFileDaoBeans() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileDaoBeans());
                }
                if (value.getCreatTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getCreatTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getUpdateTime());
                }
                if (value.getImages() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImages());
                }
                stmt.bindLong(8, value.getType());
                stmt.bindLong(9, value.getLevel());
                if (value.getCardType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCardType());
                }
                final int _tmp_1 = value.isChoose() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                // Position 12 fills WHERE id = ?, so the row is found by the bean's current id.
                // With id 7, positions 1 and 12 both get 7 and the key stays unchanged.
                stmt.bindLong(12, value.getId());
            }
        };
    }

    // Runs the insert on Room's transaction path (second argument true) and yields the new row id.
    // If OR IGNORE skips the row, the id returned is -1.
    @Override
    public Object insertFile(final FileDaoBean fileDaoBean,
            final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The transaction ends in the finally block. If the adapter throws,
                // setTransactionSuccessful is skipped and the insert is rolled back.
                __db.beginTransaction();
                try {
                    // Binds the bean through the adapter's bind method and executes its shared
                    // statement.
                    final long _result = __insertionAdapterOfFileDaoBean.insertAndReturnId(fileDaoBean);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Deletes the row matching the bean's id and completes with Unit. An id with no row deletes
    // nothing and raises no error.
    @Override
    public Object deleteFile(final FileDaoBean fileDaoBean,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The affected-row count returned by handle is discarded.
                    __deletionAdapterOfFileDaoBean.handle(fileDaoBean);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Overwrites the stored row for the bean's id. If no row has that id, nothing changes and no
    // error is raised.
    @Override
    public Object updateFile(final FileDaoBean fileDaoBean,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfFileDaoBean.handle(fileDaoBean);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Looks up one row by id and yields the bean, or null when none matches. Reads pass false as
    // the transaction flag, plus a cancellation signal, to CoroutinesRoom.execute.
    @Override
    public Object queryFile(final int id, final Continuation<? super FileDaoBean> continuation) {
        final String _sql = "SELECT * FROM file WHERE id = ?";
        // The statement comes from Room's shared pool and is bound here, before the callable runs.
        // The finally block below returns it to the pool, after which it must not be used.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for binding. The SQL has exactly one placeholder, matching
        // the count 1 given to acquire.
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileDaoBean>() {
            @Override
            public FileDaoBean call() throws Exception {
                // The cursor is opened and read inside the callable, on the thread Room's
                // coroutine execution picks, not on the caller's thread.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per query, so the column order of
                    // SELECT * does not matter. A missing column makes getColumnIndexOrThrow
                    // throw.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfFileDaoBeans = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDaoBeans");
                    final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creatTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                    final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
                    final FileDaoBean _result;
                    // Only the first row is mapped, so any further rows sharing the id are
                    // ignored. An empty result gives null.
                    if (_cursor.moveToFirst()) {
                        _result = new FileDaoBean();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                        _result.setFolder(_tmp != 0);
                        final String _tmp_1;
                        // Nullable columns are checked with isNull first, so a stored NULL becomes
                        // a Java null rather than a default value.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.setTitle(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfFileDaoBeans)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFileDaoBeans);
                        }
                        _result.setFileDaoBeans(_tmp_2);
                        final Long _tmp_3;
                        // For the Long time fields, the isNull check keeps a stored NULL as null
                        // instead of reading it as 0L.
                        if (_cursor.isNull(_cursorIndexOfCreatTime)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatTime);
                        }
                        _result.setCreatTime(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _result.setUpdateTime(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                        }
                        _result.setImages(_tmp_5);
                        _result.setType(_cursor.getInt(_cursorIndexOfType));
                        _result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfCardType)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfCardType);
                        }
                        _result.setCardType(_tmp_6);
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsChoose);
                        _result.setChoose(_tmp_7 != 0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled statement happen on every exit
                    // path, including when a column lookup throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Loads every row of the table into a list in cursor order. An empty table gives an empty
    // list, never null.
    @Override
    public Object queryFileAll(final Continuation<? super List<FileDaoBean>> continuation) {
        final String _sql = "SELECT * FROM file";
        // Zero arguments, matching the placeholder-free SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();

        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileDaoBean>>() {

            @Override
            public List<FileDaoBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfFileDaoBeans = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDaoBeans");
                    final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creatTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                    final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
                    // The list is presized to the cursor's row count. moveToNext then walks from
                    // before the first row to the last, so no row is skipped.
                    final List<FileDaoBean> _result = new ArrayList<FileDaoBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileDaoBean _item;
                        _item = new FileDaoBean();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                        _item.setFolder(_tmp != 0);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfFileDaoBeans)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFileDaoBeans);
                        }
                        _item.setFileDaoBeans(_tmp_2);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCreatTime)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatTime);
                        }
                        _item.setCreatTime(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _item.setUpdateTime(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                        }
                        _item.setImages(_tmp_5);
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfCardType)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfCardType);
                        }
                        _item.setCardType(_tmp_6);
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsChoose);
                        _item.setChoose(_tmp_7 != 0);
                        // Each row gets its own new bean, so the returned objects share no state
                        // with each other.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Yields every row whose title equals tile. A null tile binds NULL, and since title = NULL is
    // never true in SQL, it yields an empty list even when rows with a null title exist.
    @Override
    public Object queryFileTile(final String tile, final Continuation<? super List<FileDaoBean>> continuation) {
        final String _sql = "SELECT * FROM file WHERE title = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (tile == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tile);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();

        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileDaoBean>>() {
            @Override
            public List<FileDaoBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfFileDaoBeans = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDaoBeans");
                    final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creatTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                    final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
                    // Same row mapping as queryFileAll and queryFile. When a column changes, all
                    // three readers must be kept in step with the adapters.
                    final List<FileDaoBean> _result = new ArrayList<FileDaoBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileDaoBean _item;
                        _item = new FileDaoBean();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                        _item.setFolder(_tmp != 0);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfFileDaoBeans)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFileDaoBeans);
                        }
                        _item.setFileDaoBeans(_tmp_2);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCreatTime)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatTime);
                        }
                        _item.setCreatTime(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _item.setUpdateTime(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfImages);
                        }
                        _item.setImages(_tmp_5);
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfCardType)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfCardType);
                        }
                        _item.setCardType(_tmp_6);
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsChoose);
                        _item.setChoose(_tmp_7 != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Returns no converter classes, since every field maps straight to an INTEGER or TEXT value
    // through the bind and get calls above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
