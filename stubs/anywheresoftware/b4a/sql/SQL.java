// Stand-in for the B4A SQL library (anywheresoftware.b4a.sql.SQL) over android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    /** Opens dir/file, creating an empty database when asked to and the file is missing. */
    public void Initialize(String dir, String file, boolean createIfNecessary) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null, flags);
    }

    public boolean IsInitialized() {
        return db != null;
    }

    public void ExecNonQuery(String sql) {
        db.execSQL(sql);
    }

    /** Runs the statement with each list item bound to the next '?'. */
    public void ExecNonQuery2(String sql, List args) {
        db.execSQL(sql, args.getObject().toArray());
    }

    public Cursor ExecQuery(String sql) {
        return db.rawQuery(sql, null);
    }

    public Cursor ExecQuery2(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        /** Column index by name; an exact match first, else the first name equal ignoring case. */
        private int column(String name) {
            Cursor c = getObject();
            int i = c.getColumnIndex(name);
            if (i >= 0) {
                return i;
            }
            String[] names = c.getColumnNames();
            for (i = 0; i < names.length; i++) {
                if (names[i].equalsIgnoreCase(name)) {
                    return i;
                }
            }
            throw new IllegalArgumentException("column '" + name + "' does not exist");
        }

        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        /** The value as text; null for SQL NULL. */
        public String GetString(String column) {
            Cursor c = getObject();
            int i = column(column);
            return c.isNull(i) ? null : c.getString(i);
        }

        public int GetInt(String column) {
            return getObject().getInt(column(column));
        }

        public double GetDouble(String column) {
            return getObject().getDouble(column(column));
        }

        public void Close() {
            getObject().close();
        }
    }

    public static class ResultSetWrapper extends CursorWrapper {
    }
}
