/*
 * Holds the one menu resource identifier, of type byte 0x10.
 */
package com.example.lockup;

public final class R$menu {
    public static final int main_activity_actions = 0x7f100000;
}
