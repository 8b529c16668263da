/*
 * Opens the app's Room database once per process and hands the same instance to every caller
 * through getInstance. The instance is held in a @Volatile field so every thread sees the current
 * one. close drops it under the same lock, so the next getInstance with a context builds a fresh
 * one.
 */
package com.meldatro.apps.onepagenote.room.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.groupinfo.NoteInfoDao
import dao.GroupInfoDao
import dao.MemoDao

// The app's Room database (dailymemo.db); DatabaseManager_Impl is its generated form.
abstract class DatabaseManager : RoomDatabase() {
    abstract fun groupInfoDao(): GroupInfoDao
    abstract fun noteInfoDao(): NoteInfoDao
    abstract fun memoDao(): MemoDao

    companion object {
        @Volatile
        private var instance: DatabaseManager? = null

        // Opens the database once; a null context only returns the open one.
        @JvmStatic
        fun getInstance(context: Context?): DatabaseManager? {
            if (context == null) return instance
            // Double-checked locking: the second null check inside synchronized means that when
            // two threads race past the first check, only one builds the database. The application
            // context keeps the database from holding on to an activity.
            return instance ?: synchronized(this) {
                // allowMainThreadQueries lets DAO calls run on the main thread; Room otherwise
                // throws there.
                instance ?: Room.databaseBuilder(context.applicationContext, DatabaseManager::class.java, "dailymemo.db")
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }

        // Closes and forgets the database (restore replaces the file); the next getInstance reopens it.
        fun close() {
            // Same lock as getInstance, so a build cannot interleave with closing.
            synchronized(this) {
                instance?.close()
                instance = null
            }
        }
    }
}
