package org.fenlario.header.managementnode;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Turns factory mode on or off on one management node.
 */
public class UpdateFactoryModeStateMsg extends NeedReplyMessage {
    private boolean factoryModeState;

    public boolean isFactoryModeState() {
        return factoryModeState;
    }

    public void setFactoryModeState(boolean factoryModeState) {
        this.factoryModeState = factoryModeState;
    }
}
