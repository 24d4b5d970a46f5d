// Stand-in for the host's reply to KVMHostAsyncHttpCallMsg: the agent's JSON answer, read as the
// response class the caller expects.
package org.fenlario.kvm;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.gson.JSONObjectUtil;

public class KVMHostAsyncHttpCallReply extends MessageReply {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public <T> T toResponse(Class<T> clz) {
        return JSONObjectUtil.toObject(response, clz);
    }

    /**
     * The reply as a value when both the call and the agent succeeded, else the error of the
     * one that failed.
     */
    public static ErrorableValue<KVMHostAsyncHttpCallReply> unwrap(MessageReply reply) {
        if (!reply.isSuccess()) {
            return ErrorableValue.ofErrorCode(reply.getError());
        }
        KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply) reply;
        KVMAgentCommands.AgentResponse rsp = r.toResponse(KVMAgentCommands.AgentResponse.class);
        if (rsp != null && !rsp.isSuccess()) {
            return ErrorableValue.ofErrorCode(Platform.operr("%s", rsp.getError()));
        }
        return ErrorableValue.of(r);
    }
}
