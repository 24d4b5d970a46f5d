/*
 * Around closure for the failure path: it takes the completion from slot 0 of run's args and the
 * error from slot 1 of the captured state, then calls failSingleCall.
 */
package org.fenlario.license;

public class UKeyUploadCompletionFailClosure extends org.aspectj.runtime.internal.AroundClosure {
    public UKeyUploadCompletionFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.UKeyUploadCompletion.failSingleCall((org.fenlario.license.UKeyUploadCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
