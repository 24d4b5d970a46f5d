/*
 * Base for a node that holds a license authorization: it keeps the node record it was built from
 * and declares capacity sync and unregistration, each reporting its outcome through a Completion.
 */
package org.fenlario.license.compute.client;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.header.core.Completion;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;

/**
 * Spring autowires dependencies by type before the constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public abstract class AbstractLicenseAuthorizedNode {
    protected LicenseAuthorizedNodeVO self;

    protected AbstractLicenseAuthorizedNode(LicenseAuthorizedNodeVO self) {
        this.self = self;
    }

    public abstract void syncLicenseCapacity(Completion completion);

    public abstract void unregisterServer(boolean sendToRemote, Completion completion);
}
