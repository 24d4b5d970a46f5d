/*
 * Declared response event of APIUpdateFactoryModeStateMsg; the no-argument constructor passes a
 * null API id to APIEvent.
 */
package org.fenlario.header.managementnode;

import org.fenlario.header.message.APIEvent;

public class APIUpdateFactoryModeStateEvent extends APIEvent {

    public APIUpdateFactoryModeStateEvent() {
        super(null);
    }

    public APIUpdateFactoryModeStateEvent(String apiId) {
        super(apiId);
    }
}
