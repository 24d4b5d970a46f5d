// Stand-in for the host's CloudBus implementation: in process. Each message is handled on a worker
// thread; a reply or an API event goes to the callback or waiter that waits for it; a message whose
// reply does not come within its timeout gets a timeout error reply. An API message without a service
// id is checked (APIParam, interceptors) and routed to the service its serviceConfig names.
package org.fenlario.core.cloudbus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.fenlario.core.Platform;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.header.Service;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.StopRoutingException;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

public class CloudBusImpl implements CloudBus {
    private static final CLogger logger = Utils.getLogger(CloudBusImpl.class);

    private static final AtomicInteger threadCount = new AtomicInteger();
    private static final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "bus-" + threadCount.incrementAndGet());
        t.setDaemon(true);
        return t;
    });
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "bus-timer");
        t.setDaemon(true);
        return t;
    });

    private static class Pending {
        final Consumer<MessageReply> callback;
        volatile ScheduledFuture<?> timeout;

        Pending(Consumer<MessageReply> callback) {
            this.callback = callback;
        }
    }

    private final Map<String, Service> services = new ConcurrentHashMap<>();
    private final Map<String, Pending> pendings = new ConcurrentHashMap<>();
    private final Map<String, Consumer<Message>> apiWaiters = new ConcurrentHashMap<>();

    @Autowired
    private ApiTimeoutManager timeoutManager;
    @Autowired
    private ApiMessageProcessor apiProcessor;

    /** Runs a task on a bus worker thread. */
    public static void execute(Runnable r) {
        workers.execute(r);
    }

    @Override
    public void registerService(Service service) {
        Service old = services.putIfAbsent(service.getId(), service);
        if (old != null && old != service) {
            throw new IllegalStateException(String.format("two services have the id %s: %s and %s",
                    service.getId(), old.getClass().getName(), service.getClass().getName()));
        }
    }

    @Override
    public void unregisterService(Service service) {
        services.remove(service.getId(), service);
    }

    @Override
    public void send(Message msg) {
        if (msg instanceof APIMessage && msg.getServiceId() == null) {
            execute(() -> routeApi((APIMessage) msg));
        } else {
            execute(() -> deliver(msg));
        }
    }

    @Override
    public <T extends Message> void send(List<T> msgs) {
        for (T msg : msgs) {
            send(msg);
        }
    }

    private long timeoutOf(NeedReplyMessage msg) {
        if (msg.getTimeout() <= 0) {
            msg.setTimeout(timeoutManager.getTimeout());
        }
        return msg.getTimeout();
    }

    private void expect(NeedReplyMessage msg, Consumer<MessageReply> callback) {
        Pending p = new Pending(callback);
        pendings.put(msg.getId(), p);
        long timeout = timeoutOf(msg);
        p.timeout = timer.schedule(() -> {
            if (pendings.remove(msg.getId(), p)) {
                MessageReply r = new MessageReply();
                r.setError(Platform.err(SysErrors.TIMEOUT, "message[%s] to service[%s] got no reply within %s ms",
                        msg.getMessageName(), msg.getServiceId(), timeout));
                execute(() -> runCallback(p, r));
            }
        }, timeout, TimeUnit.MILLISECONDS);
    }

    private void runCallback(Pending p, MessageReply reply) {
        try {
            p.callback.accept(reply);
        } catch (Throwable t) {
            logger.warn(String.format("a reply callback failed on the reply %s", reply.getClass().getName()), t);
        }
    }

    @Override
    public void send(NeedReplyMessage msg, CloudBusCallBack callback) {
        expect(msg, callback::run);
        send(msg);
    }

    @Override
    public void send(List<? extends NeedReplyMessage> msgs, CloudBusListCallBack callback) {
        send(msgs, Math.max(msgs.size(), 1), callback);
    }

    @Override
    public void send(List<? extends NeedReplyMessage> msgs, int parallelLevel, CloudBusListCallBack callback) {
        if (msgs.isEmpty()) {
            execute(() -> callback.run(new ArrayList<>()));
            return;
        }
        MessageReply[] replies = new MessageReply[msgs.size()];
        AtomicInteger next = new AtomicInteger();
        AtomicInteger done = new AtomicInteger();
        Runnable[] sendNext = new Runnable[1];
        sendNext[0] = () -> {
            int i = next.getAndIncrement();
            if (i >= msgs.size()) {
                return;
            }
            NeedReplyMessage msg = msgs.get(i);
            expect(msg, reply -> {
                replies[i] = reply;
                if (done.incrementAndGet() == msgs.size()) {
                    callback.run(new ArrayList<>(Arrays.asList(replies)));
                } else {
                    sendNext[0].run();
                }
            });
            send(msg);
        };
        for (int i = 0; i < Math.max(parallelLevel, 1); i++) {
            sendNext[0].run();
        }
    }

    @Override
    public MessageReply call(NeedReplyMessage msg) {
        CompletableFuture<MessageReply> f = new CompletableFuture<>();
        expect(msg, f::complete);
        send(msg);
        try {
            return f.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    @Override
    public <T extends NeedReplyMessage> List<MessageReply> call(List<T> msgs) {
        List<CompletableFuture<MessageReply>> fs = new ArrayList<>();
        for (T msg : msgs) {
            CompletableFuture<MessageReply> f = new CompletableFuture<>();
            expect(msg, f::complete);
            fs.add(f);
        }
        msgs.forEach(this::send);
        List<MessageReply> replies = new ArrayList<>();
        for (CompletableFuture<MessageReply> f : fs) {
            replies.add(f.join());
        }
        return replies;
    }

    @Override
    public void reply(Message request, MessageReply reply) {
        Pending p = pendings.remove(request.getId());
        if (p != null) {
            if (p.timeout != null) {
                p.timeout.cancel(false);
            }
            execute(() -> runCallback(p, reply));
            return;
        }
        Consumer<Message> waiter = apiWaiters.remove(request.getId());
        if (waiter != null) {
            waiter.accept(reply);
            return;
        }
        logger.debug(String.format("nobody waits for the reply to %s[id:%s]", request.getMessageName(), request.getId()));
    }

    @Override
    public void publish(APIEvent event) {
        Consumer<Message> waiter = event.getApiId() == null ? null : apiWaiters.remove(event.getApiId());
        if (waiter != null) {
            waiter.accept(event);
        } else {
            logger.debug(String.format("nobody waits for the event %s[apiId:%s]", event.getClass().getName(), event.getApiId()));
        }
    }

    @Override
    public void waitApiAnswer(String apiId, Consumer<Message> onAnswer) {
        apiWaiters.put(apiId, onAnswer);
    }

    @Override
    public void cancelApiWait(String apiId) {
        apiWaiters.remove(apiId);
    }

    @Override
    public void dealWithUnknownMessage(Message msg) {
        replyErrorByMessageType(msg, Platform.argerr("unknown message[%s] for service[%s]", msg.getMessageName(), msg.getServiceId()));
    }

    @Override
    public void replyErrorByMessageType(Message msg, ErrorCode err) {
        if (msg instanceof APIMessage && !(msg instanceof APISyncCallMessage)) {
            APIEvent evt = new APIEvent(msg.getId());
            evt.setError(err);
            publish(evt);
        } else if (msg instanceof APISyncCallMessage) {
            APIReply r = new APIReply();
            r.setError(err);
            reply(msg, r);
        } else if (msg instanceof NeedReplyMessage) {
            MessageReply r = new MessageReply();
            r.setError(err);
            reply(msg, r);
        } else {
            logger.warn(String.format("the message %s needs no reply, its error is dropped: %s", msg.getMessageName(), err));
        }
    }

    @Override
    public String makeLocalServiceId(String serviceId) {
        return serviceId + "." + Platform.getManagementServerId();
    }

    @Override
    public void makeLocalServiceId(Message msg, String serviceId) {
        msg.setServiceId(makeLocalServiceId(serviceId));
    }

    @Override
    public void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid) {
        // one management node manages every resource; the service learns the resource from the header
        msg.putHeaderEntry(RESOURCE_UUID_HEADER, resourceUuid);
        msg.setServiceId(makeLocalServiceId(serviceId));
    }

    @Override
    public void makeServiceIdByManagementNodeId(Message msg, String serviceId, String managementNodeId) {
        msg.setServiceId(serviceId + "." + managementNodeId);
    }

    static ErrorCode toError(Throwable t) {
        if (t instanceof OperationFailureException && ((OperationFailureException) t).getErrorCode() != null) {
            return ((OperationFailureException) t).getErrorCode();
        }
        if (t instanceof ApiMessageInterceptionException) {
            return ((ApiMessageInterceptionException) t).getError();
        }
        if (t instanceof APIMessage.InvalidApiMessageException) {
            return Platform.argerr("%s", t.getMessage());
        }
        return Platform.inerr("%s: %s", t.getClass().getName(), t.getMessage());
    }

    private void deliver(Message msg) {
        String sid = msg.getServiceId();
        Service service = sid == null ? null : services.get(sid);
        if (service == null) {
            if (sid != null && !sid.endsWith("." + Platform.getManagementServerId())) {
                replyErrorByMessageType(msg, Platform.err(SysErrors.MANAGEMENT_NODE_UNAVAILABLE_ERROR,
                        "the management node of the service[%s] is unavailable", sid));
            } else {
                replyErrorByMessageType(msg, Platform.operr("no service[id:%s] found for the message %s", sid, msg.getMessageName()));
            }
            return;
        }
        try {
            service.handleMessage(msg);
        } catch (StopRoutingException e) {
            // answered already
        } catch (Throwable t) {
            logger.warn(String.format("the service %s failed on the message %s", sid, msg.getMessageName()), t);
            replyErrorByMessageType(msg, toError(t));
        }
    }

    private void routeApi(APIMessage msg) {
        try {
            APIMessage m = apiProcessor.process(msg);
            String serviceId = apiProcessor.serviceIdOf(msg.getClass());
            if (serviceId == null) {
                replyErrorByMessageType(msg, Platform.argerr("no service handles the API message %s", msg.getMessageName()));
                return;
            }
            m.setServiceId(makeLocalServiceId(serviceId));
            deliver(m);
        } catch (StopRoutingException e) {
            // an interceptor answered the message itself
        } catch (Throwable t) {
            if (!(t instanceof ApiMessageInterceptionException) && !(t instanceof APIMessage.InvalidApiMessageException)) {
                logger.warn(String.format("failed to route the API message %s", msg.getMessageName()), t);
            }
            replyErrorByMessageType(msg, toError(t));
        }
    }
}
