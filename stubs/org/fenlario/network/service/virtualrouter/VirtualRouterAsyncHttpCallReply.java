// Stand-in for the host's reply of a virtual router agent call: the agent's JSON answer.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.gson.JSONObjectUtil;

public class VirtualRouterAsyncHttpCallReply extends MessageReply {
    private String response;

    public void setResponse(String response) {
        this.response = response;
    }

    public <T> T toResponse(Class<T> clz) {
        return JSONObjectUtil.toObject(response, clz);
    }
}
