/*
 * Around-advice closure for access$10; it uses the same slot layout as the syncVdpaToHost closure
 * (manager, Map, Completion, join point), ignores run's own argument, and returns null.
 */
package org.fenlario.compute.vdpa;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VmVdpaNicManagerImpl$AjcClosure23 extends AroundClosure {
    public VmVdpaNicManagerImpl$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVdpaNicManagerImpl.access$10_aroundBody22((VmVdpaNicManagerImpl)state[0], (Map)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
