package org.fenlario.header;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Tells whether the management server is the open source version.
 */
@Action(category = "other", names = {"read"})
@RestRequest(
        path = "/meta-data/opensource",
        method = HttpMethod.GET,
        responseClass = APIIsOpensourceVersionReply.class
)
public class APIIsOpensourceVersionMsg extends APISyncCallMessage {
}
