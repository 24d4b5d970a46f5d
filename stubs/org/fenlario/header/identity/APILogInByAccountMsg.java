// Stand-in for the host's API logging in by account name and password (used by the license client
// to call another management server).
package org.fenlario.header.identity;

import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@SuppressCredentialCheck
@RestRequest(path = "/accounts/login", method = HttpMethod.PUT, responseClass = APILogInReply.class, parameterName = "logInByAccount")
public class APILogInByAccountMsg extends APISyncCallMessage {
    private String accountName;
    private String password;

    public String getAccountName() {
        return accountName;
    }

    public String getPassword() {
        return password;
    }
}
