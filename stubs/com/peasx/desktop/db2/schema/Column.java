/* Replacement for the outside library class com.peasx.desktop.db2.schema.Column: only what this
 * project uses, written from its callers. Names the result column a bean setter takes. */
package com.peasx.desktop.db2.schema;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Column {

    String name();
}
