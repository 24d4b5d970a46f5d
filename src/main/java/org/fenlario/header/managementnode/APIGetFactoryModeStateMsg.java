package org.fenlario.header.managementnode;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Tells whether factory mode is on; it is on when at least one management node has it on.
 */
@Action(category = "managementNode", names = {"read"})
@RestRequest(
        path = "/management-nodes/factory-mode",
        method = HttpMethod.GET,
        responseClass = APIGetFactoryModeStateReply.class
)
public class APIGetFactoryModeStateMsg extends APISyncCallMessage {
}
