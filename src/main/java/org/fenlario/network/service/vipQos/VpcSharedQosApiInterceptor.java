/*
 * Checks the create, attach-VIP and detach-VIP shared QoS API messages before they are handled and
 * rejects invalid ones with ApiMessageInterceptionException. Every other message passes through
 * untouched. Attach and detach also rewrite the request by merging VipUuids into VipLists, so
 * every later check reads only VipLists. The checks query the VPC's NICs, the shared QoS record,
 * VIPs on its L3 network, existing VIP references and the appliance VM's status.
 */
package org.fenlario.network.service.vipQos;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.appliancevm.ApplianceVmVO_;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vipQos.APIAttachVipToVpcSharedQosMsg;
import org.fenlario.header.vipQos.APICreateVpcSharedQosMsg;
import org.fenlario.header.vipQos.APIDetachVipFromVpcSharedQosMsg;
import org.fenlario.header.vipQos.VpcSharedQosRefVipVO;
import org.fenlario.header.vipQos.VpcSharedQosRefVipVO_;
import org.fenlario.header.vipQos.VpcSharedQosVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.vip.VipVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcSharedQosApiInterceptor implements ApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(VpcSharedQosApiInterceptor.class);

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Dispatches by message type and returns the same object, whose VipLists may have been
        // changed in place.
        if (msg instanceof APICreateVpcSharedQosMsg) {
            validate((APICreateVpcSharedQosMsg) msg);
        } else if (msg instanceof APIAttachVipToVpcSharedQosMsg) {
            validate((APIAttachVipToVpcSharedQosMsg) msg);
        } else if (msg instanceof APIDetachVipFromVpcSharedQosMsg) {
            validate((APIDetachVipFromVpcSharedQosMsg) msg);
        }
        return msg;
    }

    private void validate(APICreateVpcSharedQosMsg msg) {
        // Bandwidth is the only field here that must be present.
        if (msg.getBandwidth() == null) {
            throw new ApiMessageInterceptionException(
                    Platform.operr("VpcSharedQos must set Bandwidth"));
        }
        // Collects the L3 networks of every NIC on the VM whose UUID is the VPC UUID. The target
        // L3 must be among them: a VPC with NICs on l3-a and l3-b accepts l3-a but rejects l3-c.
        List<VmNicVO> vpcNicList = Q.New(VmNicVO.class)
                .eq(VmNicVO_.vmInstanceUuid, msg.getVpcUuid())
                .list();
        List<String> l3s = vpcNicList.stream().map(VmNicVO::getL3NetworkUuid).collect(Collectors.toList());
        if (l3s.isEmpty() || !l3s.contains(msg.getL3NetworkUuid())) {
            throw new ApiMessageInterceptionException(
                    Platform.operr("Vpc need attach l3[%s] first", msg.getL3NetworkUuid()));
        }
    }

    private void validate(APIAttachVipToVpcSharedQosMsg msg) {
        // Appends VipUuids onto VipLists, creating the list if absent; addAll does not
        // deduplicate, so a VIP given in both appears twice.
        if (msg.getVipUuids() != null && !msg.getVipUuids().isEmpty()) {
            if (msg.getVipLists() == null) {
                msg.setVipLists(new ArrayList<>());
            }
            msg.getVipLists().addAll(msg.getVipUuids());
        }
        // After the merge this is true only when both inputs were null or empty.
        if ((msg.getVipLists() == null || msg.getVipLists().isEmpty()) &&
                (msg.getVipUuids() == null || msg.getVipUuids().isEmpty())) {
            throw new ApiMessageInterceptionException(Platform.operr(
                    "AttachVipToVpcSharedQos param must set VipUuids or VipLists"));
        }
        // The shared QoS record's L3 network bounds which VIPs may be attached.
        VpcSharedQosVO sharedQos = Q.New(VpcSharedQosVO.class)
                .eq(ResourceVO_.uuid, msg.getSharedQosUuid())
                .find();
        List<VipVO> vipVoList = Q.New(VipVO.class)
                .eq(VipVO_.l3NetworkUuid, sharedQos.getL3NetworkUuid())
                .list();
        List<String> vipList = vipVoList.stream().map(VipVO::getUuid).collect(Collectors.toList());
        // Each requested VIP must be on that L3; the first one outside it aborts the request with
        // its UUID in the error.
        msg.getVipLists().forEach(vipUuid -> {
            if (!vipList.contains(vipUuid)) {
                throw new ApiMessageInterceptionException(Platform.operr(
                        "VpcSharedQos can not attach this Vip, due to Vip[%s] not in l3[%s]",
                        vipUuid, sharedQos.getL3NetworkUuid()));
            }
        });
        // Rejects the whole request if any requested VIP already has a reference row in any shared
        // QoS, this one included; the error lists all requested UUIDs, not only the conflicting
        // ones.
        if (Q.New(VpcSharedQosRefVipVO.class).in(VpcSharedQosRefVipVO_.vipUuid, msg.getVipLists()).isExists()) {
            throw new ApiMessageInterceptionException(Platform.operr(
                    "VpcSharedQos can not attach this Vip, due to Vip[%s] has been attached in another VpcSharedQos",
                    msg.getVipLists()));
        }
        // When the shared QoS is bound to a VPC, that VPC's appliance VM must exist with status
        // Connected; a null or empty VPC UUID skips the check.
        if (sharedQos.getVpcUuid() != null && !sharedQos.getVpcUuid().isEmpty()
                && !Q.New(ApplianceVmVO.class)
                .eq(ApplianceVmVO_.status, ApplianceVmStatus.Connected).eq(ResourceVO_.uuid, sharedQos.getVpcUuid()).isExists()) {
            throw new ApiMessageInterceptionException(Platform.operr(
                    "VpcSharedQos can not detach this Vip, due to Vpc[%s] is not connected",
                    sharedQos.getVpcUuid()));
        }
    }

    private void validate(APIDetachVipFromVpcSharedQosMsg msg) {
        // Same merge of VipUuids into VipLists as in the attach check, so the lists below hold
        // every requested VIP.
        if (msg.getVipUuids() != null && !msg.getVipUuids().isEmpty()) {
            if (msg.getVipLists() == null) {
                msg.setVipLists(new ArrayList<>());
            }
            msg.getVipLists().addAll(msg.getVipUuids());
        }
        if ((msg.getVipLists() == null || msg.getVipLists().isEmpty()) &&
                (msg.getVipUuids() == null || msg.getVipUuids().isEmpty())) {
            throw new ApiMessageInterceptionException(Platform.operr(
                    "DetachVipFromVpcSharedQos param must set VipUuids or VipLists"));
        }
        VpcSharedQosVO sharedQos = Q.New(VpcSharedQosVO.class)
                .eq(ResourceVO_.uuid, msg.getSharedQosUuid())
                .find();
        // Only VIPs this shared QoS currently references can be detached; with v1 and v2 attached,
        // a request for v1 and v3 fails on v3.
        List<String> attachedVipList = sharedQos.getVips().stream().map(VpcSharedQosRefVipVO::getVipUuid).collect(Collectors.toList());
        msg.getVipLists().forEach(vipUuid -> {
            if (!attachedVipList.contains(vipUuid)) {
                throw new ApiMessageInterceptionException(Platform.operr(
                        "VpcSharedQos can not detach this Vip, due to Vip[%s] not attached",
                        vipUuid));
            }
        });
        // Same connectivity rule as attach: a bound VPC's appliance VM must be Connected before
        // any VIP is detached.
        if (sharedQos.getVpcUuid() != null && !sharedQos.getVpcUuid().isEmpty()
                && !Q.New(ApplianceVmVO.class)
                .eq(ApplianceVmVO_.status, ApplianceVmStatus.Connected).eq(ResourceVO_.uuid, sharedQos.getVpcUuid()).isExists()) {
            throw new ApiMessageInterceptionException(Platform.operr(
                    "VpcSharedQos can not detach this Vip, due to Vpc[%s] is not connected",
                    sharedQos.getVpcUuid()));
        }
    }

}
