/*
 * Around-advice closure that takes the manager from state slot 0 and the HostInventory from slot
 * 1, then calls afterHostConnected_aroundBody6 and returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.HostInventory;

public class MevocoManagerImpl$AjcClosure7 extends AroundClosure {
    public MevocoManagerImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl.afterHostConnected_aroundBody6((MevocoManagerImpl)state[0], (HostInventory)state[1]);
        return null;
    }
}
