/*
 * Flow step that replaces the stored service-type rows for one interface and VLAN with the
 * message's list. It deletes every row that matches the interface UUID and VLAN id, then inserts
 * one row per requested type. A null or empty list therefore leaves no rows for that pair.
 */
package org.fenlario.compute.host;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceType;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;

class MevocoHostManagerImpl$10$1$3 extends NoRollbackFlow
{
  String __name__ = "write-to-db";
  final MevocoHostManagerImpl$10$1 shareFlow;
  private final SetServiceTypeOnHostNetworkInterfaceMsg msg;

  MevocoHostManagerImpl$10$1$3(MevocoHostManagerImpl$10$1 shareFlow, SetServiceTypeOnHostNetworkInterfaceMsg msg)
  {
    this.shareFlow = shareFlow;
    this.msg = msg;
  }

  public void run(FlowTrigger trigger, Map data) {
    // A missing VLAN id is stored as 0 and written back into the shared message, which the later
    // done handler also reads.
    if (this.msg.getVlanId() == null) {
      this.msg.setVlanId(Integer.valueOf(0));
    }

    SQL.New(HostNetworkInterfaceServiceRefVO.class)
      .eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, this.msg.getInterfaceUuid())
      .eq(HostNetworkInterfaceServiceRefVO_.vlanId, this.msg.getVlanId())
      .delete();

    if ((this.msg.getServiceType() != null) && (!this.msg.getServiceType().isEmpty())) {
      List list = new ArrayList();
      for (String serviceType : this.msg.getServiceType()) {
        HostNetworkInterfaceServiceRefVO refVO = new HostNetworkInterfaceServiceRefVO();
        refVO.setInterfaceUuid(this.msg.getInterfaceUuid());
        refVO.setVlanId(this.msg.getVlanId().intValue());
        // Enum valueOf throws IllegalArgumentException for a name that is not a
        // HostNetworkInterfaceServiceType constant, and by that point the delete has already run.
        refVO.setServiceType(HostNetworkInterfaceServiceType.valueOf(serviceType));
        refVO.setCreateDate(new Timestamp(new Date().getTime()));
        list.add(refVO);
      }

      // All new rows are saved in one persistCollection call; for example, two requested types put
      // two rows in.
      MevocoHostManagerImpl._access$2(MevocoHostManagerImpl$10._access$0(this.shareFlow.outer)).persistCollection(list);
    }
    trigger.next();
  }
}
