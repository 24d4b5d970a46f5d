// Stand-in for the host's long job service: a submitted job runs at once in the LongJob bean whose
// @LongJobFor names the job's API message, and the event it ends with answers that API message.
package org.fenlario.longjob;

import java.util.Map;
import java.util.UUID;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.longjob.LongJob;
import org.fenlario.header.longjob.LongJobFor;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.longjob.SubmitLongJobMsg;
import org.fenlario.header.longjob.SubmitLongJobReply;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;

public class LongJobManagerImpl extends AbstractService {
    public static final String SERVICE_ID = "longjob";

    @Autowired
    private CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof SubmitLongJobMsg) {
            handle((SubmitLongJobMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(SubmitLongJobMsg msg) {
        LongJob job = pluginRgty.getExtensionList(LongJob.class).stream()
                .filter(j -> j.getClass().getAnnotation(LongJobFor.class).value().getSimpleName().equals(msg.getJobName()))
                .findFirst().orElse(null);
        SubmitLongJobReply reply = new SubmitLongJobReply();
        if (job == null) {
            reply.setError(Platform.operr("no long job runs %s", msg.getJobName()));
            bus.reply(msg, reply);
            return;
        }
        LongJobVO vo = new LongJobVO();
        vo.setUuid(UUID.randomUUID().toString().replace("-", ""));
        vo.setApiId((String) JSONObjectUtil.toObject(msg.getJobData(), Map.class).get("id"));
        vo.setJobName(msg.getJobName());
        vo.setJobData(msg.getJobData());
        bus.reply(msg, reply);
        job.start(vo, new ReturnValueCompletion<APIEvent>(msg) {
            @Override
            public void success(APIEvent evt) {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                APIEvent evt = new APIEvent(vo.getApiId());
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
