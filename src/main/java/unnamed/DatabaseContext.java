/*
 * Wraps a Context so that SQLite databases open at the path given as the name itself, with ".db"
 * added when missing, in place of the app's default database folder. Both openOrCreateDatabase
 * overloads go through getDatabasePath, which also creates missing parent folders; they ignore the
 * mode, cursor factory and error handler arguments.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

class DatabaseContext extends ContextWrapper {
    public DatabaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        // The name is taken as a file path: "dir/rides" becomes "dir/rides.db", while
        // "dir/rides.db" is used unchanged.
        String path = name;
        if (!name.endsWith(".db")) {
            path += ".db";
        }
        File f = new File(path);
        if (!f.getParentFile().exists()) {
            // Parent folders have to exist before SQLite can create the file there.
            f.getParentFile().mkdirs();
        }
        Log.i("DBContext", "getDatabasePath(" + name + ") = " + f.getAbsolutePath());
        return f;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        SQLiteDatabase result = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        Log.i("DBContext", "openOrCreateDatabase(" + name + ",,) = " + result.getPath());
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {

        SQLiteDatabase result = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        return result;
    }
}
