package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

/**
 * Continues SyncPciDeviceTask.run from the async-backup advice into runLogSafeWork, with the task
 * from the advice's args[0] and the chain from captured state index 1.
 */
public class SyncPciDeviceTaskLogSafeClosure extends AroundClosure {
    public SyncPciDeviceTaskLogSafeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        SyncPciDeviceTask.runLogSafeWork((SyncPciDeviceTask) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
