/*
 * Synchronous API request for a vCenter's distributed virtual switches; uuid is declared as a
 * vCenter resource parameter and is exposed as the vCenter UUID through the VCenterMessage
 * contract.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;

public class APIGetVCenterDVSwitchesMsg extends APISyncCallMessage implements VCenterMessage {
	
	@APIParam(resourceType = VCenterVO.class)
	private String uuid;
	
	@Override
	public String getVCenterUuid() {
		return uuid;
	}
		
	public void setUuid(String vcUuid) {
		this.uuid = vcUuid;
	}
	
	/**
	 * The example instance has uuid left null.
	 */
	public static APIGetVCenterDVSwitchesMsg __example__() {
		APIGetVCenterDVSwitchesMsg msg = new APIGetVCenterDVSwitchesMsg();
		return msg;
	}
}
