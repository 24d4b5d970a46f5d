// Stand-in for the host's local primary storage: hands each message sent to the storage to the
// backend of the hypervisor type (KVM) that the registered backend factory makes.
package org.fenlario.storage.primary.local;

import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.PrimaryStorage;

public class LocalStorageBase implements PrimaryStorage {
    private final LocalStorageHypervisorBackend backend;

    public LocalStorageBase(LocalStorageHypervisorBackend backend) {
        this.backend = backend;
    }

    @Override
    public void handleMessage(Message msg) {
        backend.handleMessage(msg);
    }
}
