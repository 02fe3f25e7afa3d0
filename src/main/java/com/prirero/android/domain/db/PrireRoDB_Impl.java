/*
 * Wires a Room database to a SQLite open helper, watches four tables for change notifications,
 * declares the type converters the DAO needs, and hands out one lazily created DAO per database
 * instance. createOpenHelper puts a RoomOpenHelper callback into the helper configuration, so that
 * callback runs whenever the file is opened.
 */
package com.prirero.android.domain.db;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import o.PrireRoDao;
import o.PrireRoDao_Impl;

public final class PrireRoDB_Impl extends PrireRoDB {
   /**
    * Volatile so that the double-checked locking in prireRoDao() gives other threads a fully
    * constructed DAO.
    */
   private volatile PrireRoDao prireRoDao;

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The two strings are passed as RoomOpenHelper's identity and legacy hash arguments, which
      // it checks when the database is opened.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new PrireRoDBOpenDelegate(this), "e026b803191cc1e1066699c29a2ba7bd", "38c31cd59c548a0c6bbbc455866fe783");
      final Context context = config.context;
      final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(context);
      _builder.name(config.name);
      _builder.callback(_openCallback);
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
      // The configuration's factory builds the real helper, and the callback set above runs on
      // open.
      final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // No shadow tables or views are mapped, so invalidation is tracked only for these four table
      // names.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks");
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(PrireRoDao.class, PrireRoDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public final PrireRoDao prireRoDao() {
      // The first unlocked check avoids synchronizing once the DAO exists; the second check inside
      // the lock stops two threads from each creating one.
      if (prireRoDao != null) {
         return prireRoDao;
      } else {
         synchronized(this) {
            if(prireRoDao == null) {
               prireRoDao = new PrireRoDao_Impl(this);
            }
            return prireRoDao;
         }
      }
   }
}
