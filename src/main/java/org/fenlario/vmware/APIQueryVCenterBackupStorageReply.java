/*
 * Query reply for vCenter backup storage, marked for REST output with allTo naming the inventories
 * field. The list stays null until set, including in the instance __example__ returns.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryVCenterBackupStorageReply extends APIQueryReply {

	private List<VCenterBackupStorageInventory> inventories;

	public List<VCenterBackupStorageInventory> getInventories() {
		return inventories;
	}

	public void setInventories(List<VCenterBackupStorageInventory> inventories) {
		this.inventories = inventories;
	}

	public static APIQueryVCenterBackupStorageReply __example__() {
		APIQueryVCenterBackupStorageReply reply = new APIQueryVCenterBackupStorageReply();
		return reply;
	}
	
}
