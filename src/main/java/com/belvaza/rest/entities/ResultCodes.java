/*
 * Envelope code_ values; the force-logout and alternate relogin codes trigger the relogin
 * broadcast.
 */
package com.belvaza.rest.entities;

public class ResultCodes {
    public static final int CODE_FORCE_LOGOUT = 100600;
    public static final int CODE_911 = 911;
    public static final int CODE_800117065 = 800117065;
    public static final int CODE_RELOGIN_ALT = 80010068;
}
