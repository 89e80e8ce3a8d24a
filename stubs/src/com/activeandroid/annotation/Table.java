package com.activeandroid.annotation;

/*
 * Replacement for ActiveAndroid's @Table (the library is not served): marks a model class as a
 * table and gives its name. Written from the app's models.
 */

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
