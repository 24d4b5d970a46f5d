/*
 * Database batch that gathers VIP bandwidth limits and pushes the ones for one virtual router to
 * its backend. scripts() reads the inbound and outbound bandwidth system tags on VIPs and builds
 * one VipQosStruct per tag row into the shared structs list supplied by the flow. Each entry gets
 * the VIP's class id from generateVipQosClass. It then keeps only entries whose VIP's peer L3
 * network uses the vrouter provider for VIP QoS and is among the served router's guest networks.
 * If nothing is left, the trigger advances at once; otherwise bkd.syncVipQos receives the list and
 * a completion that later advances or fails the trigger.
 */
package org.fenlario.network.service.vip.vyos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.network.service.vip.VipQosConstants;
import org.fenlario.network.service.vip.VipQosStruct;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.utils.TagUtils;

class VyosVipQosSyncFlow$1 extends SQLBatch {
   final VyosVipQosSyncFlow flow;
   private final List<VipQosStruct> structs;
   private final VirtualRouterVmInventory servedVm;
   private final FlowTrigger trigger;

   VyosVipQosSyncFlow$1(final VyosVipQosSyncFlow flow, final List structs,
          final VirtualRouterVmInventory servedVm, final FlowTrigger trigger) {
      super();
      this.flow = flow;
      this.structs = structs;
      this.servedVm = servedVm;
      this.trigger = trigger;
   }

   protected void scripts() {
      // Each row pairs a VIP with an inbound-bandwidth tag, and the join requires the VIP's L3
      // network to be some virtual router's public network. The tuple columns are ip, tag text and
      // vip uuid.
      List<Tuple> inTuples =
              this.sql(
                      "select vip.ip, tag.tag, vip.uuid from SystemTagVO tag, VirtualRouterVmVO vr, VipVO vip where tag.resourceType = :type and tag.tag like :vipQosTag and vr.publicNetworkUuid = vip.l3NetworkUuid and vip.uuid = tag.resourceUuid",
                      Tuple.class)
                  .param("type", VipVO.class.getSimpleName())
                  .param(
                      "vipQosTag",
                      TagUtils.tagPatternToSqlPattern(
                          MevocoSystemTags.VIP_INBOUND_BANDWIDTH.getTagFormat()))
                  .list();
      Iterator inIterator = inTuples.iterator();

      while (inIterator.hasNext()) {
         Tuple t = (Tuple) inIterator.next();
         VipQosStruct vipQos = new VipQosStruct();
         vipQos.setIp((String) t.get(0));
         // The bandwidth token is parsed as a long, so a non-numeric token throws
         // NumberFormatException out of scripts().
         vipQos.setInboundBandwidth(
             Long.parseLong(
                 MevocoSystemTags.VIP_INBOUND_BANDWIDTH.getTokenByTag(
                     (String) t.get(1),
                     "vipInboundBandwidth")));
         // This class id is shared with the outbound entry of the same VIP; the first call for a
         // VIP without a class tag creates one.
         vipQos.setQosClassId(this.flow.generateVipQosClass((String) t.get(2)));
         vipQos.setVipUuid((String) t.get(2));
         // Only the inbound flag is set, so each entry carries one direction, and a VIP with both
         // limits yields two entries.
         vipQos.setFirstSetInboundBandwidth(true);
         this.structs.add(vipQos);
      }

      // Same query shape as the inbound one, but matching the outbound-bandwidth tag format.
      List<Tuple> outTuples =
              this.sql(
                      "select vip.ip, tag.tag, vip.uuid from SystemTagVO tag, VirtualRouterVmVO vr, VipVO vip where tag.resourceType = :type and tag.tag like :vipQosTag and vr.publicNetworkUuid = vip.l3NetworkUuid and vip.uuid = tag.resourceUuid",
                      Tuple.class)
                  .param("type", VipVO.class.getSimpleName())
                  .param(
                      "vipQosTag",
                      TagUtils.tagPatternToSqlPattern(
                          MevocoSystemTags.VIP_OUTBOUND_BANDWIDTH.getTagFormat()))
                  .list();
      Iterator outIterator = outTuples.iterator();

      while (outIterator.hasNext()) {
         Tuple t = (Tuple) outIterator.next();
         VipQosStruct vipQos = new VipQosStruct();
         vipQos.setIp((String) t.get(0));
         vipQos.setOutboundBandwidth(
             Long.parseLong(
                 MevocoSystemTags.VIP_OUTBOUND_BANDWIDTH.getTokenByTag(
                     (String) t.get(1),
                     "vipOutboundBandwidth")));
         vipQos.setQosClassId(this.flow.generateVipQosClass((String) t.get(2)));
         vipQos.setVipUuid((String) t.get(2));
         vipQos.setFirstSetOutboundBandwidth(true);
         this.structs.add(vipQos);
      }

      // only vips whose peer l3 network uses the vrouter provider for the vip qos service
      List<String> vips =
              this.sql(
                      "select vip.uuid from VipVO vip, L3NetworkVO l3, NetworkServiceL3NetworkRefVO ref, NetworkServiceProviderVO provider  where vip.peerL3NetworkUuid = l3.uuid and l3.uuid = ref.l3NetworkUuid and ref.networkServiceProviderUuid = provider.uuid and ref.networkServiceType = :networkServiceType and provider.name = :providerName and vip.peerL3NetworkUuid in :vrouterGuestL3Uuids")
                  .param("networkServiceType", VipQosConstants.VIPQOS_NETWORK_SERVICE_TYPE.toString())
                  .param("providerName", "vrouter")
                  .param("vrouterGuestL3Uuids", this.servedVm.getGuestL3Networks())
                  .list();
      // Filters the collected entries to the provider-qualified VIP uuids; collecting into a set
      // drops entries that compare equal before the result is copied back into a list.
      List<VipQosStruct> vipQosStructs1 =
          new ArrayList(
              this.structs.stream()
                  .filter((struct) -> {
                     return vips.contains(struct.getVipUuid());
                  }).collect(Collectors.toSet()));
      // Covers the empty case, for example no tagged VIPs or none on a vrouter-served guest
      // network, and skips the backend call.
      if (vipQosStructs1.isEmpty()) {
         trigger.next();
      } else {
         this.flow.bkd.syncVipQos(
             this.servedVm,
             vipQosStructs1,
             new VyosVipQosSyncFlow$1$1(this, trigger, new AsyncBackup[0], trigger));
      }
   }
}
