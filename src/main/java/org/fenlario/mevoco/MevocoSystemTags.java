/*
 * Declares the system tags this module attaches to resources. Each patterned tag keeps one token
 * value on the resource class it is bound to: bandwidth limits and a QoS class on VIPs, network
 * and volume bandwidth on instance offerings, and a platform id on accounts. The two plain tags
 * carry no value; a resource either has them or not.
 */
package org.fenlario.mevoco;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SystemTag;

@TagDefinition
public class MevocoSystemTags {
    /**
     * Every pattern is built by String.format as "name::{token}" from the token constant just
     * above it. For example, VIP_INBOUND_BANDWIDTH becomes
     * vipInboundBandwidth::{vipInboundBandwidth}. A token read back by name must therefore match
     * its constant exactly.
     */
    public static String VIP_INBOUND_BANDWIDTH_TOKEN = "vipInboundBandwidth";
    public static PatternedSystemTag VIP_INBOUND_BANDWIDTH = new PatternedSystemTag(String.format("vipInboundBandwidth::{%s}", VIP_INBOUND_BANDWIDTH_TOKEN), VipVO.class);

    public static String VIP_OUTBOUND_BANDWIDTH_TOKEN = "vipOutboundBandwidth";
    public static PatternedSystemTag VIP_OUTBOUND_BANDWIDTH = new PatternedSystemTag(String.format("vipOutboundBandwidth::{%s}", VIP_OUTBOUND_BANDWIDTH_TOKEN), VipVO.class);

    public static String VIP_QOS_CLASS_TOKEN = "vipQosClass";
    public static PatternedSystemTag VIP_QOS_CLASS = new PatternedSystemTag(String.format("vipQosClass::{%s}", VIP_QOS_CLASS_TOKEN), VipVO.class);

    public static String NETWORK_INBOUND_BANDWIDTH_TOKEN = "networkInboundBandwidth";
    /**
     * These three tags are bound to InstanceOfferingVO, so an offering's network and volume
     * bandwidth are read from the offering's own tags.
     */
    public static PatternedSystemTag NETWORK_INBOUND_BANDWIDTH = new PatternedSystemTag(String.format("networkInboundBandwidth::{%s}", NETWORK_INBOUND_BANDWIDTH_TOKEN), InstanceOfferingVO.class);

    public static String NETWORK_OUTBOUND_BANDWIDTH_TOKEN = "networkOutboundBandwidth";
    public static PatternedSystemTag NETWORK_OUTBOUND_BANDWIDTH = new PatternedSystemTag(String.format("networkOutboundBandwidth::{%s}", NETWORK_OUTBOUND_BANDWIDTH_TOKEN), InstanceOfferingVO.class);

    public static String VOLUME_TOTAL_BANDWIDTH_TOKEN = "volumeTotalBandwidth";
    public static PatternedSystemTag VOLUME_TOTAL_BANDWIDTH = new PatternedSystemTag(String.format("volumeTotalBandwidth::{%s}", VOLUME_TOTAL_BANDWIDTH_TOKEN), InstanceOfferingVO.class);

    public static String PLATFORM_ID_TOKEN = "platformId";
    /**
     * PLATFORM_ID is the one patterned tag here bound to AccountVO rather than to a network or
     * offering resource.
     */
    public static PatternedSystemTag PLATFORM_ID = new PatternedSystemTag(String.format("platformId::{%s}", PLATFORM_ID_TOKEN), AccountVO.class);

    /**
     * Put on an API call to let it through while the world is paused.
     */
    public static SystemTag CONFIRM_CALL_API = new SystemTag("confirmCallApi", APIMessage.class);

    /**
     * An image carrying this tag has the QEMU guest agent injected into the VMs made from it.
     */
    public static SystemTag IMAGE_INJECT_QEMUGA = new SystemTag("qemuga", ImageVO.class);
}
