// Stand-in for the host's AsyncRESTCallback: receives the HTTP answer of an asynchronous JSON call to
// an agent, or its error.
package org.fenlario.header.rest;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.springframework.http.HttpEntity;

public abstract class AsyncRESTCallback<T> extends AbstractCompletion {
    public AsyncRESTCallback(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public abstract void fail(ErrorCode err);

    public abstract void success(HttpEntity<String> responseEntity);
}
