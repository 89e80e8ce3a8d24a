package com.activeandroid.query;

/*
 * Replacement for ActiveAndroid's Select (the ORM is not served): new Select().from(Model.class)
 * starts a query; see From.
 */

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
