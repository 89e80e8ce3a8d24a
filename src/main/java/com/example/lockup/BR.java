/*
 * Variable ids that the form binding's setVariable switches on, with user as 1.
 */
package com.example.lockup;

public class BR {
    public static final int _all = 0;
    public static final int user = 1;
}
