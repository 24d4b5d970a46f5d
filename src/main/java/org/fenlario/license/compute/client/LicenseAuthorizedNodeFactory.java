/*
 * Contract for a protocol-specific plugin that recognises a license server protocol, wraps
 * authorized node records in AbstractLicenseAuthorizedNode objects and registers a server. The API
 * interceptor runs validateBeforeRegisteringServer before it routes a registration.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIRegisterLicenseServerMsg;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;

public interface LicenseAuthorizedNodeFactory {
    class RegisterServerResult {
        public LicenseAuthorizedNodeVO server;
        public LicenseAuthorizedNodeVO client;
        /** The management node that did the registration. */
        public String managementNodeId;
    }

    boolean match(String serverProtocol);

    /**
     * A null node, or a node whose protocol does not match, yields false.
     */
    default boolean match(LicenseAuthorizedNodeVO node) {
        if (node != null && match(node.getProtocol())) {
            return true;
        }

        return false;
    }

    AbstractLicenseAuthorizedNode build(LicenseAuthorizedNodeVO node);

    void registerServer(APIRegisterLicenseServerMsg msg, ReturnValueCompletion<RegisterServerResult> completion);

    ErrorCode validateBeforeRegisteringServer(APIRegisterLicenseServerMsg msg);
}
