/*
 * An AspectJ around closure. Its run calls SyncPciDeviceTaskCompletion.successCallWork on the
 * completion passed first in run's arguments.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncPciDeviceTaskCompletionSuccessClosure extends AroundClosure {
    public SyncPciDeviceTaskCompletionSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SyncPciDeviceTaskCompletion.successCallWork((SyncPciDeviceTaskCompletion) args[0]);
        return null;
    }
}
