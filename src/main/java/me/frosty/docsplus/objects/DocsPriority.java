package me.frosty.docsplus.objects;

/**
 * Declared from EXTREME to VERYLOW, so ordinal() and compareTo() rank EXTREME first.
 */
public enum DocsPriority {
    EXTREME,
    VERYHIGH,
    HIGH,
    MEDIUM,
    LOW,
    VERYLOW
}
