// Stand-in for the host's RestRequest: binds an API message class to its REST path and HTTP method;
// the REST server fills the message from the JSON body under parameterName and the path variables.
package org.fenlario.header.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.http.HttpMethod;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RestRequest {
    String path();

    String[] optionalPaths() default {};

    HttpMethod method();

    Class<?> responseClass();

    String parameterName() default "";

    boolean isAction() default false;
}
