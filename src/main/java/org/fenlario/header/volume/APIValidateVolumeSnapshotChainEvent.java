/*
 * Completion event for the snapshot chain check; it adds no fields to APIEvent.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIEvent;

public class APIValidateVolumeSnapshotChainEvent extends APIEvent {

    public APIValidateVolumeSnapshotChainEvent() {
        super(null);
    }

    public APIValidateVolumeSnapshotChainEvent(String apiId) {
        super(apiId);
    }
}
