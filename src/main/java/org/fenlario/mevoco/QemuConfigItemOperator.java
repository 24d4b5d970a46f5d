/*
 * Contract for one QEMU config item on KVM hosts. It reports the item's status per host and
 * whether it is enabled, applies it to host deploy arguments, and creates, updates or rolls back
 * its host tag.
 */
package org.fenlario.mevoco;

import org.fenlario.header.host.HostInventory;
import org.fenlario.kvm.KVMHostDeployArguments;

public interface QemuConfigItemOperator {
    String getStatus(HostInventory host);

    boolean isEnabled();

    void applyConfig(KVMHostDeployArguments arg);

    void createOrUpdateTag(String hostUuid);

    void rollbackTag(String hostUuid);
}
