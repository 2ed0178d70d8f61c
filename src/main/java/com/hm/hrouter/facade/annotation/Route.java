package com.hm.hrouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen or a service as the target of a route path. Classes carrying it are listed, one
 * class name a line, in a class-path file {@code hrouter/routes.txt}, which ARouter.init reads.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();
}
