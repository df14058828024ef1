/*
 * SQLite storage for languages and users; tables and five seeded languages are created only when
 * the file is first made, and queries map rows into the data classes.
 */
package ru.fenranor.lingo.common.clients.greendao

import android.content.Context

import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseOpenHelper

data class Language(val _id: Long, val code: String, val name: String)

data class User(val id: String, val name: String, val dictId: Int, val active: Boolean)

class DBClient(context: Context) {

    /**
     * Read at construction, so creating a DBClient opens or creates the file on the calling
     * thread.
     */
    val database: Database = object : DatabaseOpenHelper(context, "lingo.db", 1) {
        override fun onCreate(db: Database) {
            db.execSQL("CREATE TABLE LANGUAGE (_id INTEGER PRIMARY KEY, CODE TEXT NOT NULL, NAME TEXT NOT NULL)")
            db.execSQL("CREATE TABLE USER (ID TEXT PRIMARY KEY, NAME TEXT, DICT_ID INTEGER, ACTIVE INTEGER)")
            listOf(
                arrayOf<Any>(1, "ru", "Russian"), arrayOf<Any>(7, "de", "German"),
                arrayOf<Any>(12, "fr", "French"), arrayOf<Any>(17, "es", "Spanish"),
                arrayOf<Any>(23, "en", "English")
            ).forEach { db.execSQL("INSERT INTO LANGUAGE (_id, CODE, NAME) VALUES (?, ?, ?)", it) }
        }
    }.writableDb

    /**
     * Stops when moveToNext fails, so an empty table gives an empty list; use closes the cursor
     * even on error.
     */
    fun languages(): List<Language> =
        database.rawQuery("SELECT _id, CODE, NAME FROM LANGUAGE ORDER BY _id", null).use { c ->
            generateSequence { if (c.moveToNext()) Language(c.getLong(0), c.getString(1), c.getString(2)) else null }.toList()
        }

    fun user(id: String): User? =
        database.rawQuery("SELECT ID, NAME, DICT_ID, ACTIVE FROM USER WHERE ID = ?", arrayOf(id)).use { c ->
            if (c.moveToFirst()) User(c.getString(0), c.getString(1), c.getInt(2), c.getInt(3) != 0) else null
        }

    /**
     * REPLACE makes this an upsert keyed on ID.
     */
    fun saveUser(user: User) = database.execSQL(
        "INSERT OR REPLACE INTO USER (ID, NAME, DICT_ID, ACTIVE) VALUES (?, ?, ?, ?)",
        arrayOf<Any>(user.id, user.name, user.dictId, if (user.active) 1 else 0)
    )

    /**
     * Existence is checked before the delete runs, so a missing id returns false.
     */
    fun deleteUser(id: String): Boolean = (user(id) != null).also {
        database.execSQL("DELETE FROM USER WHERE ID = ?", arrayOf<Any>(id))
    }
}
