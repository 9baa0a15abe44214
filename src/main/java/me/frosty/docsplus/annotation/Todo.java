/*
 * Runtime-retained annotation pairing a text value with a DocsPriority; neither member has a
 * default, so both must be given.
 */
package me.frosty.docsplus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.frosty.docsplus.objects.DocsPriority;

@Retention(RetentionPolicy.RUNTIME)
public @interface Todo {
    String value();
    DocsPriority priority();
}
