/*
 * Holds the result list of the authorized-node query, and the RestResponse allTo setting maps the
 * whole response to the inventories list.
 */
package org.fenlario.license.api.client;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeInventory;
import org.fenlario.utils.CollectionDSL;

@RestResponse(allTo = "inventories")
public class APIQueryLicenseAuthorizedNodeReply extends APIQueryReply {
	private List<LicenseAuthorizedNodeInventory> inventories;

	public List<LicenseAuthorizedNodeInventory> getInventories() {
		return inventories;
	}

	public void setInventories(List<LicenseAuthorizedNodeInventory> inventories) {
		this.inventories = inventories;
	}

	/**
	 * Wraps the inventory's own example in a one-element list, so the example reply shows a single
	 * node.
	 */
	public static APIQueryLicenseAuthorizedNodeReply __example__() {
		APIQueryLicenseAuthorizedNodeReply reply = new APIQueryLicenseAuthorizedNodeReply();
		reply.setInventories(CollectionDSL.list(LicenseAuthorizedNodeInventory.__example__()));
		return reply;
	}
}
