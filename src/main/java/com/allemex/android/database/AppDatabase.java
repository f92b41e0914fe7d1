/*
 * Keeps one token and a list of countries in the SQLite file DBApp, with tables app and country.
 * Each static method opens a fresh helper, runs one statement or query, and closes it again, so no
 * connection is shared between calls. saveAppValue inserts the first app row and later updates it
 * through updateToken. hasToken and getToken read the token from the first row a plain select
 * returns, and countries are appended and read back in full.
 */
package com.allemex.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allemex.android.model.Country;

import java.util.ArrayList;
import java.util.List;

public class AppDatabase extends SQLiteOpenHelper {

    /**
     * Column names by position; every method's SQL indexes these arrays, so reordering them
     * changes which column each statement touches.
     */
    public static final String[] appColumns = {"id", "token", "fl"};
    public static final String[] countryColumns = {"id", "name", "alpha2", "alpha3", "phonePrefix"};

    /**
     * Yields CREATE TABLE app (id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT, fl INTEGER).
     */
    private static final String createAppTable =
            "CREATE TABLE app ("
                    + appColumns[0]+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + appColumns[1]+" TEXT, "
                    + appColumns[2]+" INTEGER)";

    private static final String createCountryTable =
            "CREATE TABLE country ("
                    + countryColumns[0]+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + countryColumns[1]+" TEXT, "
                    + countryColumns[2]+" TEXT, "
                    + countryColumns[3]+" TEXT, "
                    + countryColumns[4]+" TEXT)";

    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Inserts one row and leaves id out so SQLite assigns it. Nothing checks for an existing row,
     * so saving the same country twice stores two rows. Errors are printed and swallowed.
     */
    public static void saveCountry(Context context, Country country) {
        try {
            AppDatabase registroDB = new AppDatabase(context,
                    "DBApp", null, 1);
            SQLiteDatabase db = registroDB.getWritableDatabase();
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put(countryColumns[1], country.getName());
            nuevoRegistro.put(countryColumns[2], country.getAlpha2());
            nuevoRegistro.put(countryColumns[3], country.getAlpha3());
            nuevoRegistro.put(countryColumns[4], country.getPhonePrefix());

            db.insert("country", null, nuevoRegistro);
            registroDB.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateToken(Context context, String token) {
        try {
            AppDatabase registroDB = new AppDatabase(context,
                    "DBApp", null, 1);
            SQLiteDatabase db = registroDB.getWritableDatabase();
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put(appColumns[1], token);
            // Sets the token on every row whose fl is 1, the value saveAppValue writes on insert;
            // if there is no such row, nothing changes.
            db.update("app", nuevoRegistro, appColumns[2]+"="+1, null);
            registroDB.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveAppValue(Context context, String dato, String value) {
        try {
            AppDatabase registroDB = new AppDatabase(context,
                    "DBApp", null, 1);
            SQLiteDatabase db = registroDB.getWritableDatabase();
            // hasToken opens its own helper and looks only at the token column. For example,
            // saveAppValue(ctx, "token", "abc") on an empty table inserts {token: abc, fl: 1}. A
            // later call with "xyz" takes the else branch and overwrites that token.
            if (!hasToken(context)) {
                ContentValues nuevoRegistro = new ContentValues();
                nuevoRegistro.put(dato, value);
                nuevoRegistro.put(appColumns[2], 1);
                db.insert("app", null, nuevoRegistro);
                registroDB.close();
                db.close();
            } else {
                // Closed before updateToken, which opens its own helper for the write.
                registroDB.close();
                db.close();
                updateToken(context, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasToken(Context context) {
        AppDatabase registroDB = new AppDatabase(context,
                "DBApp", null, 1);
        SQLiteDatabase db = registroDB.getReadableDatabase();
        // There is no ORDER BY, so only whichever row SQLite returns first is checked; no row, or
        // a null token there, gives false. Unlike the writers, this method does not catch errors.
        Cursor fila1 = db.rawQuery(
                "SELECT "+appColumns[1]+" FROM app", null);

        String columna1 = null;

        if(fila1.moveToFirst()) {
            columna1 = fila1.getString(0);
        }
        fila1.close();
        registroDB.close();
        db.close();
        return (columna1 != null);
    }

    public static String getToken(Context context) {
        AppDatabase registroDB = new AppDatabase(context,
                "DBApp", null, 1);
        SQLiteDatabase db = registroDB.getReadableDatabase();
        Cursor fila1 = db.rawQuery(
                "SELECT "+appColumns[1]+" FROM app", null);

        String columna1 = null;

        // Null when the table is empty or the first row's token is null.
        if(fila1.moveToFirst()) {
            columna1 = fila1.getString(0);
        }
        fila1.close();
        registroDB.close();
        db.close();
        return columna1;
    }

    public static List<Country> getCountries(Context context) {
        List<Country> list = new ArrayList<>();
        AppDatabase registroDB = new AppDatabase(context,
                "DBApp", null, 1);
        SQLiteDatabase db = registroDB.getReadableDatabase();
        Cursor fila1 = db.rawQuery(
                "SELECT "+countryColumns[1]+", "+countryColumns[2]+", "+countryColumns[3]+", "+countryColumns[4]+" FROM country", null);
        // moveToNext from before the first row visits every row. Columns go to the Country
        // constructor in select order: name, alpha2, alpha3, phonePrefix. An empty table gives an
        // empty list, not null.
        while(fila1.moveToNext()) {
            list.add(new Country(fila1.getString(0), fila1.getString(1), fila1.getString(2), fila1.getString(3)));
        }
        fila1.close();

        registroDB.close();
        db.close();
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the DBApp file is first created.
        db.execSQL(createAppTable);
        db.execSQL(createCountryTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables and recreates them, so the stored token and countries are lost
        // whenever the version rises.
        db.execSQL("DROP TABLE IF EXISTS app");
        db.execSQL("DROP TABLE IF EXISTS country");
        db.execSQL(createAppTable);
        db.execSQL(createCountryTable);
    }

}
