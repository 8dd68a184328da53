/*
 * Annotation kept at runtime and allowed only on fields. It carries one required free-text info
 * string that reflection can read.
 */
package com.brivavan.lc2.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldNote {
	String info();
}
