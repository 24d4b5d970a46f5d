/*
 * Reply to the distributed-switch request, carrying the list of switch descriptions and the UUID
 * of the vCenter they belong to; both fields start null.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetVCenterDVSwitchesReply extends APIReply {
	
	private List<DVSwitchInfo> inventories;
	private String vcUuid;
	
	public List<DVSwitchInfo> getInventories() {
		return inventories;
	}
	
	public void setInventories(List<DVSwitchInfo> inventories) {
		this.inventories = inventories;
	}
	
	public String getVcUuid() {
		return vcUuid;
	}
	
	public void setVcUuid(String vcUuid) {
		this.vcUuid = vcUuid;
	}
	
	/**
	 * The example reply leaves both the switch list and the vCenter UUID unset.
	 */
	public static APIGetVCenterDVSwitchesReply __example__() {
		APIGetVCenterDVSwitchesReply reply = new APIGetVCenterDVSwitchesReply();
		return reply;
	}
	
}
