/*
 * Declared response of APIGetFactoryModeStateMsg holding one flag; factoryModeState reads false
 * until setFactoryModeState(true) is called.
 */
package org.fenlario.header.managementnode;

import org.fenlario.header.message.APIReply;

public class APIGetFactoryModeStateReply extends APIReply {
    private boolean factoryModeState;

    public boolean isFactoryModeState() {
        return factoryModeState;
    }

    public void setFactoryModeState(boolean factoryModeState) {
        this.factoryModeState = factoryModeState;
    }
}
