// Stand-in for the host's APIParam: declares how an API message field is checked before the message
// reaches its service (required, allowed values, length, range, referenced resource type).
package org.fenlario.header.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface APIParam {
    boolean required() default true;

    String[] validValues() default {};

    int maxLength() default Integer.MIN_VALUE;

    boolean nonempty() default false;

    long[] numberRange() default {};

    Class<?> resourceType() default Object.class;

    boolean checkAccount() default false;

    boolean operationTarget() default false;

    boolean password() default false;

    boolean successIfResourceNotExisting() default false;
}
