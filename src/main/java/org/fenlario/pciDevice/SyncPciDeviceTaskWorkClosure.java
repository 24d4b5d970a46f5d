package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

/**
 * Runs SyncPciDeviceTask.runWork under the LogSafeAspect advice, taking the task from the advice's
 * args[0] and the chain from captured state index 1.
 */
public class SyncPciDeviceTaskWorkClosure extends AroundClosure {
    public SyncPciDeviceTaskWorkClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        SyncPciDeviceTask.runWork((SyncPciDeviceTask) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
