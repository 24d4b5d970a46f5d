// Stand-in for the host's CloudBus: the message bus. Services register under their service id; send
// and call route a message to its service's handleMessage and hand the reply to the callback; reply
// and publish deliver replies and API events to whoever waits for them.
package org.fenlario.core.cloudbus;

import java.util.List;
import java.util.function.Consumer;

import org.fenlario.header.Service;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;

public interface CloudBus {
    void send(Message msg);

    <T extends Message> void send(List<T> msgs);

    void send(NeedReplyMessage msg, CloudBusCallBack callback);

    void send(List<? extends NeedReplyMessage> msgs, CloudBusListCallBack callback);

    void send(List<? extends NeedReplyMessage> msgs, int parallelLevel, CloudBusListCallBack callback);

    MessageReply call(NeedReplyMessage msg);

    <T extends NeedReplyMessage> List<MessageReply> call(List<T> msgs);

    void reply(Message request, MessageReply reply);

    void publish(APIEvent event);

    void dealWithUnknownMessage(Message msg);

    void replyErrorByMessageType(Message msg, ErrorCode err);

    String makeLocalServiceId(String serviceId);

    void makeLocalServiceId(Message msg, String serviceId);

    /** The message header holding the resource uuid that makeTargetServiceIdByResourceUuid was given. */
    String RESOURCE_UUID_HEADER = "resourceUuid";

    void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid);

    void makeServiceIdByManagementNodeId(Message msg, String serviceId, String managementNodeId);

    void registerService(Service service);

    void unregisterService(Service service);

    /**
     * Waits for the answer of an API message (its APIEvent, or the reply to it); used by the REST
     * server before sending the message.
     */
    void waitApiAnswer(String apiId, Consumer<Message> onAnswer);

    void cancelApiWait(String apiId);
}
