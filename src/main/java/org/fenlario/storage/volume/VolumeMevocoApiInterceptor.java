/*
 * Rejects a volume QoS request when the target volume is shareable, and passes every other API
 * message through unchanged. intercept checks the message type and hands QoS requests to validate,
 * which loads the volume record by the UUID carried in the message.
 */
package org.fenlario.storage.volume;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.volume.APISetVolumeQosMsg;
import org.fenlario.header.volume.VolumeVO;

public class VolumeMevocoApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    private ErrorFacade errf;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Only set-QoS messages are checked; any other message type is returned at once without a
        // database lookup.
        if (msg instanceof APISetVolumeQosMsg) {
            validate((APISetVolumeQosMsg) msg);
        }

        return msg;
    }

    private void validate(APISetVolumeQosMsg msg) {
        VolumeVO vvo = dbf.findByUuid(msg.getUuid(), VolumeVO.class);
        // A shareable volume fails validation with an argument error wrapped in an interception
        // exception, so the request stops before any handler sees it.
        if (vvo.isShareable()) {
            throw new ApiMessageInterceptionException(Platform.argerr("SharedVolume cannot be set bandwidth."));
        }
    }
}
