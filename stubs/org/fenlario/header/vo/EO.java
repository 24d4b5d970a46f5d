// Stand-in for the host's annotation tying a record (VO) to its soft-delete table (EO).
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A VO marked with @EO is the live part of the rows of its EO: both entities map the same table
 * (the EO's), the EO holds a String column "deleted", and the VO carries
 * {@code @org.hibernate.annotations.Where(clause = "deleted is null")}. Removing such a VO through
 * the DatabaseFacade sets "deleted" instead of deleting; eoCleanup deletes those rows for good.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface EO {
    Class EOClazz();

    boolean needView() default true;

    String softDeletedColumn() default "deleted";
}
