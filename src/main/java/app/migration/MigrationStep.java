package app.migration;

import aj.t_2;

import s5.c_2;

/**
 * Implementers may override migrate; the default only passes db to t_2.f.
 */
public interface MigrationStep {
    // Hook on the database; does nothing by default.
    default void migrate(c_2 db){
        t_2.f(db, "db");
    }
}
