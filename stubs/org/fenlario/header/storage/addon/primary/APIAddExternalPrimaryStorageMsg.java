// Stand-in for the host's API message that adds an external (add-on) primary storage.
package org.fenlario.header.storage.addon.primary;

import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;

public class APIAddExternalPrimaryStorageMsg extends APIAddPrimaryStorageMsg {
    private String identity;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
