/*
 * Around closure whose run casts args[0] to LicenseClientManager$4, passes it to that class's
 * static success_aroundBody2 and returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$4$AjcClosure3 extends AroundClosure {
    public LicenseClientManager$4$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LicenseClientManager$4.success_aroundBody2((LicenseClientManager$4) args[0]);
        return null;
    }
}
