/*
 * Checks VIP QoS set and delete requests before they go further, throwing
 * ApiMessageInterceptionException to reject them. Any other message passes through untouched. The
 * same message object is returned in every case.
 */
package org.fenlario.network.service.vip;

import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vipQos.APISetVipQosMsg;
import org.fenlario.mevoco.MevocoSystemTags;

import static org.fenlario.core.Platform.operr;

public class VipQosApiInterceptor implements ApiMessageInterceptor {
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APISetVipQosMsg) {
            validate((APISetVipQosMsg) msg);
        } else if (msg instanceof APIDeleteVipQosMsg) {
            validate((APIDeleteVipQosMsg) msg);
        }

        return msg;
    }

    private void validate(APISetVipQosMsg msg) {
        // Rejects the request when neither bandwidth is given; for example inbound null with
        // outbound 100 passes.
        if (msg.getOutboundBandwidth() == null && msg.getInboundBandwidth() == null) {
            throw new ApiMessageInterceptionException(operr("no qos about [vip:%s]is setting", msg.getVipUuid()));
        }

        // Also rejects the request when both bandwidths are exactly -1. A pair like inbound -1
        // with outbound 500, or inbound -1 with outbound null, passes both checks.
        if (msg.getInboundBandwidth() != null && msg.getInboundBandwidth() == -1 && msg.getOutboundBandwidth() != null && msg.getOutboundBandwidth() == -1) {
            throw new ApiMessageInterceptionException(operr("no qos about [vip:%s]is setting", msg.getVipUuid()));
        }
    }

    private void validate(APIDeleteVipQosMsg msg) {
        // For "all" both blocks run, with inbound checked first, so when both tags are missing the
        // inbound error is the one reported.
        if (msg.getDirection().equals("in") || msg.getDirection().equals("all")) {
            if (!MevocoSystemTags.VIP_INBOUND_BANDWIDTH.hasTag(msg.getVipUuid())) {
                throw new ApiMessageInterceptionException(operr("no inbound qos for vip[uuid:%s] set", msg.getVipUuid()));
            }
        }

        // The outbound tag is required for "out" and "all".
        if (msg.getDirection().equals("out") || msg.getDirection().equals("all")) {
            if (!MevocoSystemTags.VIP_OUTBOUND_BANDWIDTH.hasTag(msg.getVipUuid())) {
                throw new ApiMessageInterceptionException(operr("no outbound qos for vip[uuid:%s] set", msg.getVipUuid()));
            }
        }
    }
}
