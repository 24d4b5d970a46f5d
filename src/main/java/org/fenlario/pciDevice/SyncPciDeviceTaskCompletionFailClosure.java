/*
 * An AspectJ around closure. Its run calls SyncPciDeviceTaskCompletion.failCallWork with the
 * completion taken from run's arguments and the error taken from the array given at construction.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncPciDeviceTaskCompletionFailClosure extends AroundClosure {
    public SyncPciDeviceTaskCompletionFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SyncPciDeviceTaskCompletion.failCallWork((SyncPciDeviceTaskCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
