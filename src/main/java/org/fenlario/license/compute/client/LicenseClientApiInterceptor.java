/*
 * Screens license API messages before they are routed. Messages that only a license server can
 * answer are rejected at once with an error reply or event, and a StopRoutingException ends their
 * routing. The other messages are checked against the authorized node table and then addressed to
 * one management node's licenseClient service. The target is the node named in the Self authorized
 * node's system tag; when there is no Self node, and for every server registration, it is the
 * management node with the lowest UUID. Messages of other types pass through unchanged.
 */
package org.fenlario.license.compute.client;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.StopRoutingException;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.managementnode.ManagementNodeVO_;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.license.api.client.APIGetMyLicenseClientAppIdMsg;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityMsg;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityReply;
import org.fenlario.license.api.server.APIRegisterLicenseServerMsg;
import org.fenlario.license.api.server.APIRequestLicenseCapacityEvent;
import org.fenlario.license.api.server.APIRequestLicenseCapacityMsg;
import org.fenlario.license.api.server.APISyncLicenseCapacityEvent;
import org.fenlario.license.api.server.APISyncLicenseCapacityMsg;
import org.fenlario.license.api.server.APIUnregisterLicenseRequestedApplicationMsg;
import org.fenlario.license.api.server.APIUnregisterLicenseServerEvent;
import org.fenlario.license.api.server.APIUnregisterLicenseServerMsg;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;
import org.fenlario.license.api.server.APIVerifyLicenseServerMsg;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationEvent;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationMsg;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO_;
import org.fenlario.license.header.server.AuthorizedNodeType;
import org.fenlario.license.header.server.LicenseServerSystemTags;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.argerr;

public class LicenseClientApiInterceptor implements ApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(LicenseClientApiInterceptor.class);

    @Autowired
    private CloudBus bus;
    @Autowired
    private LicenseClientManager clientManager;

    /**
     * The handler is chosen by the message's runtime type. Each validate call either throws to
     * stop routing or sets the routing target on msg, which is then returned as the same object.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIGetMyLicenseClientAppIdMsg) {
            validate((APIGetMyLicenseClientAppIdMsg)msg);
        } else if (msg instanceof APIGetLicenseAuthorizedCapacityMsg) {
            validate((APIGetLicenseAuthorizedCapacityMsg)msg);
        } else if (msg instanceof APIRequestLicenseCapacityMsg) {
            validate((APIRequestLicenseCapacityMsg)msg);
        } else if (msg instanceof APIWithdrawLicenseCapacityApplicationMsg) {
            validate((APIWithdrawLicenseCapacityApplicationMsg)msg);
        } else if (msg instanceof APISyncLicenseCapacityMsg) {
            validate((APISyncLicenseCapacityMsg)msg);
        } else if (msg instanceof APIRegisterLicenseServerMsg) {
            validate((APIRegisterLicenseServerMsg)msg);
        } else if (msg instanceof APIVerifyLicenseServerMsg) {
            validate((APIVerifyLicenseServerMsg)msg);
        } else if (msg instanceof APIUnregisterLicenseServerMsg) {
            validate((APIUnregisterLicenseServerMsg)msg);
        } else if (msg instanceof APIUnregisterLicenseRequestedApplicationMsg) {
            validate((APIUnregisterLicenseRequestedApplicationMsg) msg);
        }

        return msg;
    }

    private void validate(APIGetMyLicenseClientAppIdMsg msg) {
        sendToMNWithAuthorizedNodeTag(msg);
    }

    /**
     * Capacity queries, capacity requests, withdrawals and server verification are server-side
     * operations, so this client answers each of them with the same error and does not route them.
     */
    private void validate(APIGetLicenseAuthorizedCapacityMsg msg) {
        replyNotServerError(msg, new APIGetLicenseAuthorizedCapacityReply());
    }

    private void validate(APIRequestLicenseCapacityMsg msg) {
        replyNotServerError(new APIRequestLicenseCapacityEvent(msg.getId()));
    }

    private void validate(APIWithdrawLicenseCapacityApplicationMsg msg) {
        replyNotServerError(new APIWithdrawLicenseCapacityApplicationEvent(msg.getId()));
    }

    /**
     * A node that is not a license client has no capacity to sync, so the request is reported as a
     * success rather than a failure and is never routed.
     */
    private void validate(APISyncLicenseCapacityMsg msg) {
        if (!LicenseClientManager.amILicenseClient()) {
            logger.info("I am not a license client, skip syncing license capacity");

            APISyncLicenseCapacityEvent evt = new APISyncLicenseCapacityEvent(msg.getId());
            evt.setSuccess(true);
            bus.publish(evt);
            throw new StopRoutingException();
        }

        sendToMNWithAuthorizedNodeTag(msg);
    }

    private void validate(APIRegisterLicenseServerMsg msg) {
        // Authorized nodes of any type are counted, so registration is refused while any row
        // remains; with one leftover row the error carries nodes.count = 1.
        long count = Q.New(LicenseAuthorizedNodeVO.class).count();
        if (count > 0) {
            throw new ApiMessageInterceptionException(argerr("no authorized nodes should exist when registering license server")
                    .withOpaque("nodes.count", count));
        }

        // The protocol must map to a factory. The factory then applies its own checks, and any
        // error it returns is thrown unchanged.
        LicenseAuthorizedNodeFactory factory = clientManager.findLicenseAuthorizedNodeFactory(msg.getProtocol());
        if (factory == null) {
            throw new ApiMessageInterceptionException(argerr("invalid server protocol %s", msg.getProtocol()));
        }

        ErrorCode err = factory.validateBeforeRegisteringServer(msg);
        if (err != null) {
            throw new ApiMessageInterceptionException(err);
        }

        // send to the MN with the lowest UUID
        sendToMNWithLowerUuid(msg);
    }

    private void validate(APIVerifyLicenseServerMsg msg) {
        replyNotServerError(new APIVerifyLicenseServerEvent(msg.getId()));
    }

    private void validate(APIUnregisterLicenseServerMsg msg) {
        // With no client node given, the request targets the registered license server, which is
        // stored as a Source node. If no Source node exists, the event is published with no error
        // set, so the unregistration counts as already done.
        if (msg.getClientAuthorizedNodeUuid() == null) {
            boolean hasRegisteredLicenseServer = Q.New(LicenseAuthorizedNodeVO.class)
                    .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source)
                    .isExists();

            if (!hasRegisteredLicenseServer) {
                // no license server registered
                bus.publish(new APIUnregisterLicenseServerEvent(msg.getId()));
                throw new StopRoutingException();
            }
        }

        sendToMNWithAuthorizedNodeTag(msg);
    }

    private void validate(APIUnregisterLicenseRequestedApplicationMsg msg) {
        sendToMNWithAuthorizedNodeTag(msg);
    }

    /**
     * Both variants send the error first and then throw, so the caller gets a response while
     * routing stops. This variant answers request-reply messages through bus.reply.
     */
    private void replyNotServerError(APIMessage msg, APIReply reply) {
        reply.setError(argerr("I am not a license server"));
        bus.reply(msg, reply);
        throw new StopRoutingException();
    }

    /**
     * This variant handles event-style messages: the error event is published instead of sent as a
     * reply.
     */
    private void replyNotServerError(APIEvent reply) {
        reply.setError(argerr("I am not a license server"));
        bus.publish(reply);
        throw new StopRoutingException();
    }

    /**
     * Ascending order with limit 1 picks the smallest UUID, so management nodes reading the same
     * table agree on the target. For example, between "a1" and "b2" it picks "a1".
     */
    private void sendToMNWithLowerUuid(APIMessage msg) {
        String mnUuid = Q.New(ManagementNodeVO.class)
                .select(ManagementNodeVO_.uuid)
                .orderByAsc(ManagementNodeVO_.uuid)
                .limit(1)
                .findValue();
        bus.makeServiceIdByManagementNodeId(msg, "licenseClient", mnUuid);
    }

    private void sendToMNWithAuthorizedNodeTag(APIMessage msg) {
        // The Self authorized node is looked up first; without one there is no recorded owner, so
        // the lowest-UUID rule decides.
        String uuid = Q.New(LicenseAuthorizedNodeVO.class)
                .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Self)
                .select(ResourceVO_.uuid).findValue();

        if (uuid == null) {
            sendToMNWithLowerUuid(msg);
            return;
        }

        // The owning management node is stored as the authNodeMNUuid token of the
        // LICENSE_AUTHORIZATION_MN tag on the Self node, so follow-up requests reach that same
        // node.
        String mnUuid =
                LicenseServerSystemTags.LICENSE_AUTHORIZATION_MN.getTokenByResourceUuid(uuid,
                        LicenseAuthorizedNodeVO.class, "authNodeMNUuid");
        bus.makeServiceIdByManagementNodeId(msg, "licenseClient", mnUuid);
    }
}
