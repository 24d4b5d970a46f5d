/*
 * Registers as an API message interceptor for tags but performs no checks: intercept returns every
 * message it receives unchanged, so no request is rejected here.
 */
package org.fenlario.tag;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;

public class TagMevecoApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    private ErrorFacade errf;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        return msg;
    }
}
