/*
 * Carries the state for the async backup advice on that completion's success path; on proceed it
 * calls success_aroundBody2, which then applies the single-call advice.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.AddHostsFromFileResult;

public class MevocoHostManagerImpl$2$AjcClosure3 extends AroundClosure {
    public MevocoHostManagerImpl$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        MevocoHostManagerImpl$2.success_aroundBody2((MevocoHostManagerImpl$2) args[0], (AddHostsFromFileResult) state[1]);
        return null;
    }
}
