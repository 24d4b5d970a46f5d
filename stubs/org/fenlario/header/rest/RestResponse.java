// Stand-in for the host's RestResponse: how an API event or reply is written as the REST answer:
// allTo names one field that becomes the whole body, fieldsTo lists fields ("all", "name" or
// "bodyName=fieldName").
package org.fenlario.header.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RestResponse {
    String allTo() default "";

    String[] fieldsTo() default {};
}
