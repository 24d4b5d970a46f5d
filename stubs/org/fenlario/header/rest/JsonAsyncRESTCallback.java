// Stand-in for the host's JsonAsyncRESTCallback: an AsyncRESTCallback whose answer body is read as
// JSON into getReturnClass().
package org.fenlario.header.rest;

import com.google.gson.Gson;
import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.springframework.http.HttpEntity;

public abstract class JsonAsyncRESTCallback<T> extends AsyncRESTCallback<T> {
    private static final Gson gson = new Gson();

    public JsonAsyncRESTCallback(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public abstract void success(T ret);

    public abstract Class<T> getReturnClass();

    @Override
    public void success(HttpEntity<String> responseEntity) {
        T ret;
        try {
            ret = gson.fromJson(responseEntity.getBody(), getReturnClass());
        } catch (RuntimeException e) {
            fail(Platform.operr("cannot read the answer as %s: %s", getReturnClass().getName(), e.getMessage()));
            return;
        }
        success(ret);
    }
}
