/*
 * Intercepts API messages before they are processed. An add-ZSES request has its URL replaced, and
 * every message is returned as the same instance.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;

public class ZsesApiInterceptor implements ApiMessageInterceptor {

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIAddZsesPrimaryStorageMsg) {
            validate((APIAddZsesPrimaryStorageMsg) msg);
        }
        return msg;
    }

    private void validate(APIAddZsesPrimaryStorageMsg msg) {
        // Whatever URL the caller supplied, including null or empty, is overwritten with this
        // fixed path.
        msg.setUrl("/media/zs0001");
    }
}
