/*
 * Checks requests that create a VM from a templated VM instance before they are handled. The
 * framework calls getMessageClassToIntercept to learn which message type to route here, then calls
 * intercept. intercept looks up the templated VM by the uuid carried in the message. If no such
 * row exists, it rejects the request with an argument error; otherwise it stores the found record
 * and its platform on the message itself.
 */
package org.fenlario.compute.vm;

import java.util.Arrays;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VmMevocoComplementApiInterceptor implements GlobalApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(VmMevocoComplementApiInterceptor.class);

    @Override
    public List<Class> getMessageClassToIntercept() {
        return Arrays.asList(APICreateVmInstanceFromTemplatedVmInstanceMsg.class);
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // The type check lets any other message pass through unchanged.
        if(msg instanceof APICreateVmInstanceFromTemplatedVmInstanceMsg) {
            validate((APICreateVmInstanceFromTemplatedVmInstanceMsg) msg);
        }

        return msg;
    }

    private void validate(APICreateVmInstanceFromTemplatedVmInstanceMsg msg){
        // A null or unknown uuid both yield no row and end in the same rejection.
        VmInstanceVO templatedVmInstance = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, msg.getTemplatedVmInstanceUuid()).find();
        if(templatedVmInstance == null){
            throw new ApiMessageInterceptionException(Platform.argerr("the templated vmInstance[uuid:%s] is not exist", msg.getTemplatedVmInstanceUuid()));
        }
        // The message is changed in place, so the object returned by intercept carries the lookup
        // result.
        msg.setTemplatedVmInstance(templatedVmInstance);
        msg.setPlatform(templatedVmInstance.getPlatform());
    }

}
