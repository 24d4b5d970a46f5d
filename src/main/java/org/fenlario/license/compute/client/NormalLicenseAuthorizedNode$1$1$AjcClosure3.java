/*
 * Closure that success() hands to the async-backup advice; proceeding through it calls
 * success_aroundBody2, which adds the single-call advice layer before the real success body runs.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$1$1$AjcClosure3 extends AroundClosure {
    public NormalLicenseAuthorizedNode$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$1$1.success_aroundBody2((NormalLicenseAuthorizedNode$1$1) args[0]);
        return null;
    }

}
