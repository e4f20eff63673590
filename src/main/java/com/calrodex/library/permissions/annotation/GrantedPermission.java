/*
 * Marks a method with an int code; runtime retention keeps the mark readable by reflection while
 * the app runs.
 */
package com.calrodex.library.permissions.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 权限通过时回调的方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GrantedPermission {
    int code();
}
