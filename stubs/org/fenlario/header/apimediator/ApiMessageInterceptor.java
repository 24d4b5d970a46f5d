// Stand-in for the host's ApiMessageInterceptor: checks (and may change) an API message before its
// service handles it; throws ApiMessageInterceptionException to answer the API with an error.
package org.fenlario.header.apimediator;

import org.fenlario.header.message.APIMessage;

public interface ApiMessageInterceptor {
    APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException;
}
