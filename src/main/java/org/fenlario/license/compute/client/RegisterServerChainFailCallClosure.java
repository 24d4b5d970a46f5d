/*
 * Proceed closure for the AsyncBackupAspect around advice on RegisterServerChainCompletion.fail:
 * it takes the completion from args[0], the error code from state slot 1, and calls
 * runFailSingleCall.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class RegisterServerChainFailCallClosure extends AroundClosure {
    public RegisterServerChainFailCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        RegisterServerChainCompletion.runFailSingleCall((RegisterServerChainCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
