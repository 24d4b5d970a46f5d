/*
 * Closure for an around advice on NormalLicenseAuthorizedNode$8$1. Its run casts element 0 of the
 * passed array to that type and calls success_aroundBody0, returning null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$8$1$AjcClosure1
extends AroundClosure {
    public NormalLicenseAuthorizedNode$8$1$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$8$1.success_aroundBody0((NormalLicenseAuthorizedNode$8$1)os[0]);
        return null;
    }
}
