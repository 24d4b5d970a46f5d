/*
 * Around-advice closure that takes the manager from state slot 0 and the ImageInventory from slot
 * 1, then calls afterAddImage_aroundBody4 and returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class MevocoManagerImpl$AjcClosure5 extends AroundClosure {
    public MevocoManagerImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl.afterAddImage_aroundBody4((MevocoManagerImpl)state[0], (ImageInventory)state[1]);
        return null;
    }
}
