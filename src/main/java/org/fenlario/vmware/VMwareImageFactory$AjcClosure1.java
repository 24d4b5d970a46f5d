/*
 * Closure for the around advice that runs the body of createImage, with the factory from args[0]
 * and the image record from state index 1, and returns the stored record.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageVO;

public class VMwareImageFactory$AjcClosure1 extends AroundClosure {
    public VMwareImageFactory$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return VMwareImageFactory.createImage_aroundBody0((VMwareImageFactory) args[0], (ImageVO) state[1]);
    }
}
