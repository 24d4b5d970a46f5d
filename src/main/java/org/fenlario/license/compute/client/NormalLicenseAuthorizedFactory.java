/*
 * Handles authorized license nodes that use the "Normal" protocol. match picks this factory, and
 * build wraps a VO in a NormalLicenseAuthorizedNode. registerServer and
 * validateBeforeRegisteringServer each build an in-memory Source-type, Connected VO from the
 * message's IP and protocol. They then hand it to a node. Validation checks the login parameters.
 * Registration passes the login parameters and session through a ClientRegisterServerContext, and
 * the result goes to the completion.
 */
package org.fenlario.license.compute.client;

import java.util.Objects;

import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIRegisterLicenseServerMsg;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;
import org.fenlario.license.header.server.AuthorizedNodeStatus;
import org.fenlario.license.header.server.AuthorizedNodeType;

public class NormalLicenseAuthorizedFactory implements LicenseAuthorizedNodeFactory{
    @Override
    public boolean match(String protocol) {
        // The match is exact and case-sensitive, and a null protocol does not match.
        return Objects.equals(protocol, "Normal");
    }

    @Override
    public AbstractLicenseAuthorizedNode build(LicenseAuthorizedNodeVO vo) {
        return new NormalLicenseAuthorizedNode(vo);
    }

    @AsyncSafe
    @Override
    public void registerServer(APIRegisterLicenseServerMsg msg, ReturnValueCompletion<RegisterServerResult> completion) {
        // The VO is only built in memory here. Any storing of it is left to registerLicenseServer.
        LicenseAuthorizedNodeVO server = new LicenseAuthorizedNodeVO();
        server.setResourceName(String.format("MN-authorized-node-%s", msg.getIp()));
        server.setIp(msg.getIp());
        server.setStatus(AuthorizedNodeStatus.Connected);
        server.setType(AuthorizedNodeType.Source);
        server.setProtocol(msg.getProtocol());


        NormalLicenseAuthorizedNode.ClientRegisterServerContext context = new NormalLicenseAuthorizedNode.ClientRegisterServerContext();
        context.server = server;
        context.loginParams = msg.getLoginParams();
        context.session = msg.getSession();

        // build always returns a NormalLicenseAuthorizedNode, so this cast holds.
        NormalLicenseAuthorizedNode node = (NormalLicenseAuthorizedNode)build(server);
        node.registerLicenseServer(context, completion);
    }

    @Override
    public ErrorCode validateBeforeRegisteringServer(APIRegisterLicenseServerMsg msg) {
        // The fields match registerServer, so validation sees the same node that registration
        // would use. No context or session is built here.
        LicenseAuthorizedNodeVO server = new LicenseAuthorizedNodeVO();
        server.setResourceName(String.format("MN-authorized-node-%s", msg.getIp()));
        server.setIp(msg.getIp());
        server.setStatus(AuthorizedNodeStatus.Connected);
        server.setType(AuthorizedNodeType.Source);
        server.setProtocol(msg.getProtocol());

        NormalLicenseAuthorizedNode node = (NormalLicenseAuthorizedNode)build(server);
        return node.validateLoginParamsInClientRegisterServer(msg);
    }
}
