/*
 * Query reply holding vCenter primary storage inventories, annotated for REST output with allTo
 * set to the inventories field. Nothing fills the list by default, so __example__ returns it null.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryVCenterPrimaryStorageReply extends APIQueryReply {

	private List<VCenterPrimaryStorageInventory> inventories;

	public List<VCenterPrimaryStorageInventory> getInventories() {
		return inventories;
	}

	public void setInventories(List<VCenterPrimaryStorageInventory> inventories) {
		this.inventories = inventories;
	}
	
	public static APIQueryVCenterPrimaryStorageReply __example__() {
		APIQueryVCenterPrimaryStorageReply reply = new APIQueryVCenterPrimaryStorageReply();
		return reply;
	}

}
