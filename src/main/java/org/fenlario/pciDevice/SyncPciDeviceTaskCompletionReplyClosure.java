/*
 * An AspectJ around closure. Its run calls SyncPciDeviceTaskCompletion.successWork on the
 * completion passed first in run's arguments.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncPciDeviceTaskCompletionReplyClosure extends AroundClosure {
    public SyncPciDeviceTaskCompletionReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SyncPciDeviceTaskCompletion.successWork((SyncPciDeviceTaskCompletion) args[0]);
        return null;
    }
}
