/*
 * Defines a PUT on /license-server/authorized-capacity/sync, with isAction set, that takes no
 * parameters and is answered by APISyncLicenseCapacityEvent.
 */
package org.fenlario.license.api.server;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/license-server/authorized-capacity/sync",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APISyncLicenseCapacityEvent.class
)
public class APISyncLicenseCapacityMsg extends APIMessage implements LicenseMessage {

	public static APISyncLicenseCapacityMsg __example__() {
		return new APISyncLicenseCapacityMsg();
	}

}
