// Stand-in for the host's API ending a session.
package org.fenlario.header.identity;

import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@SuppressCredentialCheck
@RestRequest(path = "/accounts/sessions/{sessionUuid}", method = HttpMethod.DELETE, responseClass = APILogOutReply.class)
public class APILogOutMsg extends APISyncCallMessage {
    private String sessionUuid;

    public String getSessionUuid() {
        return sessionUuid;
    }
}
