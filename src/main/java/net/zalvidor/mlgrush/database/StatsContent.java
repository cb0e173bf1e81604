package net.zalvidor.mlgrush.database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention is required because StatsManager reads these attributes by reflection to build
 * the table and its queries.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StatsContent {
    /**
     * @return the MySQL Type
     */
    String mysqlType() default "TEXT";

    /**
     * @return if is the MySQL key
     */
    boolean key() default false;

    /**
     * @return if is unique
     */
    boolean unique() default false;

    /**
     * @return if is nullable
     */
    boolean nullable() default false;

    /**
     * @return if is a string
     */
    boolean string() default false;

    /**
     * @return if it should be used in sorting
     */
    boolean sorting() default false;
}
