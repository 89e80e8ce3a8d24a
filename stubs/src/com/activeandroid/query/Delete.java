package com.activeandroid.query;

/*
 * Replacement for ActiveAndroid's Delete (the ORM is not served): new Delete().from(Model.class)
 * .execute() deletes the table's rows (those matching where(), if given).
 */

import com.activeandroid.Model;

public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
