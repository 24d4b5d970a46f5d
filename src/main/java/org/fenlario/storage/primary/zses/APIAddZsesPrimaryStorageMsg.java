/*
 * Defines the API request that adds a ZSES primary storage through a POST to the REST path,
 * answered with the generic add-primary-storage event.
 */
package org.fenlario.storage.primary.zses;

import org.springframework.http.HttpMethod;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageEvent;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.tag.TagResourceType;

@RestRequest(
        path = "/primary-storage/zses",
        method = HttpMethod.POST,
        responseClass = APIAddPrimaryStorageEvent.class,
        parameterName = "params"
)
@TagResourceType(PrimaryStorageVO.class)
public class APIAddZsesPrimaryStorageMsg extends APIAddPrimaryStorageMsg {
    public APIAddZsesPrimaryStorageMsg() {
        setType("ZSES");
    }

    /**
     * The type is returned as a constant, so it reads ZSES even if setType is later called with
     * another value.
     */
    public String getType() {
        return "ZSES";
    }

    /**
     * Builds a sample request with a fixed name and URL and a zone UUID taken from uuid().
     */
    public static APIAddZsesPrimaryStorageMsg __example__() {
        APIAddZsesPrimaryStorageMsg msg = new APIAddZsesPrimaryStorageMsg();
        msg.setName("ZStack Enterprise Storage");
        msg.setUrl("/zses_ps");
        msg.setZoneUuid(uuid());
        return msg;
    }
}
