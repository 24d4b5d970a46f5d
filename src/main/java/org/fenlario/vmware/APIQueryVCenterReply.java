/*
 * Query reply carrying vCenter inventories under a REST annotation whose allTo names the
 * inventories field; the list is null until set.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryVCenterReply extends APIQueryReply {

	private List<VCenterInventory> inventories;

	public List<VCenterInventory> getInventories() {
		return inventories;
	}

	public void setInventories(List<VCenterInventory> inventories) {
		this.inventories = inventories;
	}
	
	public static APIQueryVCenterReply __example__() {
		APIQueryVCenterReply reply = new APIQueryVCenterReply();
		return reply;
	}

}
