package org.fenlario.message;

import org.fenlario.header.message.APIEvent;

/**
 * Adds no fields to APIEvent. Both constructors only delegate to it.
 */
public class APIRelayMessageEvent extends APIEvent {
    public APIRelayMessageEvent() {
        super();
    }

    /**
     * set the id of an API message to which this event responds.
     *
     * @param apiId an API message's id
     */
    public APIRelayMessageEvent(String apiId) {
        super(apiId);
    }
}
