/*
 * Query reply listing vCenter clusters; its REST annotation points allTo at the inventories field,
 * which is null until a caller sets it, as in the example.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryVCenterClusterReply extends APIQueryReply {

	private List<VCenterClusterInventory> inventories;

	public List<VCenterClusterInventory> getInventories() {
		return inventories;
	}

	public void setInventories(List<VCenterClusterInventory> inventories) {
		this.inventories = inventories;
	}
	
	public static APIQueryVCenterClusterReply __example__() {
		APIQueryVCenterClusterReply reply = new APIQueryVCenterClusterReply();
		return reply;
	}
}
