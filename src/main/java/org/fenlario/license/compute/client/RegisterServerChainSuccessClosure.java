/*
 * Innermost success closure for CompletionSingleCallAspect: it calls runSuccess on the completion
 * found in args[0]; the state array is not read.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class RegisterServerChainSuccessClosure extends AroundClosure {
    public RegisterServerChainSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        RegisterServerChainCompletion.runSuccess((RegisterServerChainCompletion)args[0]);
        return null;
    }
}
