/*
 * Reports whether the licensed capability is available. status is true only when the license is
 * not expired and the license manager's host capacity check returns null.
 */
package org.fenlario.mevoco;

import org.fenlario.license.compute.usage.LicenseCapability;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

class MevocoManagerImpl$1 extends LicenseCapability {
    final MevocoManagerImpl this$0;

    MevocoManagerImpl$1(MevocoManagerImpl this$0, String capabilityName) {
        super(capabilityName);
        this.this$0 = this$0;
        // LicenseCapability is @Configurable: licMgr is injected here, as MevocoManagerImpl$2 does.
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
    }

    @Override
    public boolean status() {
        if (this.licMgr.isLicenseExpired()) {
            return false;
        }
        // Any non-null result from checkHostCapacity turns the capability off, even when the
        // license has not expired.
        return this.licMgr.checkHostCapacity() == null;
    }
}
