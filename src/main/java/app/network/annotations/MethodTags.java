/*
 * Runtime-retained method annotation carrying a list of string tags, so the tags can be read from
 * a Method by reflection.
 */
package app.network.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodTags {
    String[] value();
}
