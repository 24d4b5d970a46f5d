/*
 * Validates add-vCenter API requests before they are handled. The username must contain "@", and a
 * domain name, if given, must be an IPv4 address or a hostname. No stored VCenterVO may already
 * have that domain name. All other messages pass through unchanged.
 */
package org.fenlario.vmware;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.utils.network.NetworkUtils;

public class VCenterApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    private ErrorFacade errf;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Only APIAddVCenterMsg is validated, and validate signals failure by throwing, so a bad
        // request never gets past this method.
        if (msg instanceof APIAddVCenterMsg) {
            validate((APIAddVCenterMsg) msg);
        }

        return msg;
    }

    @SuppressWarnings("Duplicates")
    private void validate(APIAddVCenterMsg msg) {
        if (msg.getUsername() == null || !msg.getUsername().contains("@"))
            throw new ApiMessageInterceptionException(Platform.argerr("vCenter login name expected, got: %s", msg.getUsername()));

        // A null domain name skips this format check.
        if (msg.getDomainName() != null && !NetworkUtils.isIpv4Address(msg.getDomainName()) && !NetworkUtils.isHostname(msg.getDomainName())) {
            throw new ApiMessageInterceptionException(Platform.argerr("domainName[%s] is neither an IPv4 address nor a valid hostname", msg.getDomainName()));
        }

        // The format checks run first, so malformed input is rejected before any database query. A
        // duplicate is reported as an operation error, not an argument error.
        SimpleQuery<VCenterVO> q = dbf.createQuery(VCenterVO.class);
        q.add(VCenterVO_.domainName, SimpleQuery.Op.EQ, msg.getDomainName());
        if (q.isExists()) {
            throw new ApiMessageInterceptionException(Platform.operr("vCenter [domainName:%s] has been added", msg.getDomainName()));
        }
    }
}
