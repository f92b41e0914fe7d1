/*
 * Stores a user token in its own SQLite file, DBUserApp, with one table user (id, token, fl). Each
 * static method opens its own helper, runs one statement or query, and closes it. saveUserToken
 * adds rows, while hasUser and getUser read the token from the first row a plain select returns.
 * deleteUser removes every row whose fl is 1.
 */
package com.allemex.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allemex.android.model.DatabaseUser;

public class UserDatabase extends SQLiteOpenHelper {

    public static final String[] userColumns = {"id", "token", "fl"};

    private static final String createUserTable =
            "CREATE TABLE user ("
                    + userColumns[0]+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + userColumns[1]+" TEXT, "
                    + userColumns[2]+" INTEGER)";

    public UserDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Inserts a new row on each call with fl set to 1 and never updates an existing one. Repeated
     * saves therefore leave several rows, and the readers see only the first one returned.
     */
    public static void saveUserToken(Context context, String token) {
        try {
            UserDatabase registroDB = new UserDatabase(context,
                    "DBUserApp", null, 1);
            SQLiteDatabase db = registroDB.getWritableDatabase();
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put(userColumns[1], token);
            nuevoRegistro.put(userColumns[2], 1);
            db.insert("user", null, nuevoRegistro);
            registroDB.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasUser(Context context) {
        UserDatabase registroDB = new UserDatabase(context,
                "DBUserApp", null, 1);
        SQLiteDatabase db = registroDB.getReadableDatabase();
        Cursor fila1 = db.rawQuery(
                "SELECT "+userColumns[1]+" FROM user", null);

        String columna1 = null;

        // An empty table, or a null token in the first row, gives false.
        if(fila1.moveToFirst()) {
            columna1 = fila1.getString(0);
        }
        fila1.close();
        registroDB.close();
        db.close();
        return (columna1 != null);
    }

    /**
     * Always returns a new DatabaseUser. setToken runs only when a row exists, so an empty table
     * yields a user built by the no-argument constructor alone.
     */
    public static DatabaseUser getUser(Context context) {
        DatabaseUser user = new DatabaseUser();
        UserDatabase registroDB = new UserDatabase(context,
                "DBUserApp", null, 1);
        SQLiteDatabase db = registroDB.getReadableDatabase();
        Cursor fila1 = db.rawQuery(
                "SELECT "+userColumns[1]+" FROM user", null);

        String columna1 = null;

        if(fila1.moveToFirst()) {
            columna1 = fila1.getString(0);
            user.setToken(columna1);
        }
        fila1.close();
        registroDB.close();
        db.close();
        return user;
    }

    public static void deleteUser(Context context) {
        try {
            UserDatabase registroDB = new UserDatabase(context,
                    "DBUserApp", null, 1);
            SQLiteDatabase db = registroDB.getWritableDatabase();
            // Every row saveUserToken writes has fl 1, so this removes all of them; errors are
            // printed and swallowed.
            db.delete("user", userColumns[2]+"="+1, null);
            registroDB.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createUserTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates user, discarding stored tokens whenever the version rises.
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL(createUserTable);
    }

}
