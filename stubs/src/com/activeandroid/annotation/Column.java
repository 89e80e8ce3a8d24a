package com.activeandroid.annotation;

/*
 * Replacement for ActiveAndroid's @Column (the library is not served): marks a model field as a
 * column. name defaults to the field name; unique and onUniqueConflict give the column's UNIQUE
 * ... ON CONFLICT clause, index an index, onUpdate the foreign key's ON UPDATE action.
 */

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    enum ConflictAction {ROLLBACK, ABORT, FAIL, IGNORE, REPLACE}

    enum ForeignKeyAction {SET_NULL, SET_DEFAULT, CASCADE, RESTRICT, NO_ACTION}

    String name() default "";

    boolean unique() default false;

    boolean index() default false;

    ConflictAction onUniqueConflict() default ConflictAction.FAIL;

    ForeignKeyAction onUpdate() default ForeignKeyAction.NO_ACTION;
}
