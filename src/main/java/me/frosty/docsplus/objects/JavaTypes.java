/*
 * Element kinds used as keys in the map that getNotes returns.
 */
package me.frosty.docsplus.objects;

public enum JavaTypes {
    CLASS,
    METHOD,
    FIELD,
    CONSTRUCTOR;
}
