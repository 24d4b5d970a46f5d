// Stand-in for the host's wrapper of a KVM agent response (the agent's JSON answer), read back as
// the response class the caller expects.
package org.fenlario.kvm;

import org.fenlario.utils.gson.JSONObjectUtil;

public class KvmResponseWrapper {
    private String response;

    public KvmResponseWrapper() {
    }

    public KvmResponseWrapper(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public <T> T getResponse(Class<T> clz) {
        return JSONObjectUtil.toObject(response, clz);
    }
}
