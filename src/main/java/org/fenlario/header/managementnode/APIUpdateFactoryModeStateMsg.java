/*
 * Write API message, sent as a PUT to /management-nodes/factory-mode with its body under "params",
 * that carries the wanted factory mode flag and declares APIUpdateFactoryModeStateEvent as its
 * response.
 */
package org.fenlario.header.managementnode;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Turns factory mode on or off on every management node.
 */
@Action(category = "managementNode")
@RestRequest(
        path = "/management-nodes/factory-mode",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APIUpdateFactoryModeStateEvent.class
)
public class APIUpdateFactoryModeStateMsg extends APIMessage {
    /**
     * A primitive boolean, so a message that never sets it carries false.
     */
    private boolean factoryModeState;

    public boolean isFactoryModeState() {
        return factoryModeState;
    }

    public void setFactoryModeState(boolean factoryModeState) {
        this.factoryModeState = factoryModeState;
    }
}
