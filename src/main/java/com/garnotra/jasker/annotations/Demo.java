/*
 * Member-less marker annotation; SOURCE retention drops it at compile time, so reflection never
 * sees it.
 */
package com.garnotra.jasker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Demo {
}
