/*
 * Runtime-retained annotation whose value is a Class object rather than text.
 */
package me.frosty.docsplus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Reference {
    Class<?> value();
}
