package app.migration;

import aj.t_2;

import ji.q_2;

import sqlite.bridge.b_2;

import s5.c_2;

import u5.a_2;

/**
 * Holds the version pair given at construction. Subclasses must override one migrate overload,
 * since both base paths can throw.
 */
public abstract class Migration {
   public final int startVersion;
   public final int endVersion;
   public Migration(int startVersion, int endVersion) {
      this.startVersion = startVersion;
      this.endVersion = endVersion;
   }

   public void migrate(b_2 connection) {
      t_2.f(connection, "connection");
      // Only a_2 connections are handed on to the c_2 overload. Any other b_2 type throws q_2
      // unless this method is overridden.
      if (!(connection instanceof a_2)) throw new q_2("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
      c_2 db = ((a_2) connection).n();
      this.migrate(db);
   }

   /**
    * The base body always throws after t_2.f, so a subclass reached through an a_2 connection must
    * override this.
    */
   public void migrate(c_2 db) {
      t_2.f(db, "db");
      throw new q_2("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
   }
}
