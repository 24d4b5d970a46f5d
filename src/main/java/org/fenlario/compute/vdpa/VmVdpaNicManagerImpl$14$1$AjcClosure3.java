/*
 * Around-advice closure that, when the AsyncBackup advice proceeds from success(), calls
 * success_aroundBody2 on the completion at args[0], which enters the CompletionSingleCall advice.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.runtime.internal.AroundClosure;

public class VmVdpaNicManagerImpl$14$1$AjcClosure3 extends AroundClosure {
    public VmVdpaNicManagerImpl$14$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVdpaNicManagerImpl$14$1.success_aroundBody2((VmVdpaNicManagerImpl$14$1)args[0]);
        return null;
    }
}
