/*
 * An AspectJ around closure. Its run calls SyncPciDeviceTaskCompletion.failWork with the
 * completion from run's arguments and the error from the array given at construction.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncPciDeviceTaskCompletionFailReplyClosure extends AroundClosure {
    public SyncPciDeviceTaskCompletionFailReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SyncPciDeviceTaskCompletion.failWork((SyncPciDeviceTaskCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
