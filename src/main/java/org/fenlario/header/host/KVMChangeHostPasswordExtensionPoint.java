package org.fenlario.header.host;

import org.fenlario.kvm.KVMHostVO;

/**
 * Told of a KVM host whose login password has been changed, once the new one is in its record.
 */
public interface KVMChangeHostPasswordExtensionPoint {
    void afterChangeHostPassword(KVMHostVO host);
}
