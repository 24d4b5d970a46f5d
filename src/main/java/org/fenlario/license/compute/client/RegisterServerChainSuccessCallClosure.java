/*
 * Proceed closure for the AsyncBackupAspect advice on success: it reads the completion from
 * args[0], ignores its state, and calls runSuccessSingleCall.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class RegisterServerChainSuccessCallClosure extends AroundClosure {
    public RegisterServerChainSuccessCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        RegisterServerChainCompletion.runSuccessSingleCall((RegisterServerChainCompletion)args[0]);
        return null;
    }
}
