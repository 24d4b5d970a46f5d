/*
 * Query reply for vCenter datacenters, marked for REST output with allTo naming inventories; the
 * list has no default and __example__ returns it unset.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryVCenterDatacenterReply extends APIQueryReply {

	private List<VCenterDatacenterInventory> inventories;

	public List<VCenterDatacenterInventory> getInventories() {
		return inventories;
	}

	public void setInventories(List<VCenterDatacenterInventory> inventories) {
		this.inventories = inventories;
	}
	
	public static APIQueryVCenterDatacenterReply __example__() {
		APIQueryVCenterDatacenterReply reply = new APIQueryVCenterDatacenterReply();
		return reply;
	}
}
