// Stand-in for the host's annotation declaring a column's reference to a parent record.
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The column holds the uuid (or parentKey) of a parentEntityClass row; DatabaseSetup turns it into
 * a database foreign key with the given delete action.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ForeignKey {
    Class parentEntityClass();

    String parentKey() default "";

    ReferenceOption onDeleteAction() default ReferenceOption.NO_ACTION;

    enum ReferenceOption {
        RESTRICT("RESTRICT"),
        CASCADE("CASCADE"),
        SET_NULL("SET NULL"),
        NO_ACTION("NO ACTION");

        private final String sql;

        ReferenceOption(String sql) {
            this.sql = sql;
        }

        public String toSQL() {
            return sql;
        }
    }
}
