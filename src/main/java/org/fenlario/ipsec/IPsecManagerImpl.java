/*
 * Bus service for IPsec connections. API messages are dispatched by type. A create is submitted as
 * a chain task keyed by VIP, which persists the record and applies it on the router. A delete
 * loads the matching record into an inventory context and runs a share-flow chain whose flow
 * drives the deletion cascade. Every other message is handed to the bus as unknown. The handlers
 * return before the router work finishes, and the replies are published from callbacks.
 */
package org.fenlario.ipsec;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * The IPsec connection service: creates a connection on the virtual router serving its VIP, and
 * deletes connections through the deletion cascade.
 */
public class IPsecManagerImpl extends AbstractService {
    private static final CLogger logger = Utils.getLogger(IPsecManagerImpl.class);
    /**
     * getId combines this id with the bus into the local service id.
     */
    public static final String SERVICE_ID = "ipsec";

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CascadeFacade casf;
    @Autowired
    protected ErrorFacade errf;
    @Autowired
    protected ThreadFacade thdf;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            // Non-API messages are not handled here and go back to the bus.
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APICreateIPsecConnectionMsg) {
            handle((APICreateIPsecConnectionMsg) msg);
        } else if (msg instanceof APIDeleteIPsecConnectionMsg) {
            handle((APIDeleteIPsecConnectionMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Creations on the same VIP run one at a time.
     */
    private void handle(APICreateIPsecConnectionMsg msg) {
        // Returns at once; the create event is produced later from the task's callbacks.
        thdf.chainSubmit(new IPsecManagerImpl$3(this, msg));
    }

    /**
     * The connection goes through the deletion cascade, in the steps its deletion mode asks for.
     */
    private void handle(APIDeleteIPsecConnectionMsg msg) {
        APIDeleteIPsecConnectionEvent evt = new APIDeleteIPsecConnectionEvent(msg.getId());
        // The issuer is "IPsecConnectionVO", which equals the cascade extension's resource name,
        // so that extension handles this context.
        String issuer = IPsecConnectionVO.class.getSimpleName();
        // The result holds zero or one record. If no record matches, the context is empty and the
        // cascade has nothing to delete.
        List<IPsecConnectionVO> vos = Q.New(IPsecConnectionVO.class).eq(ResourceVO_.uuid, msg.getUuid()).list();
        List ctx = IPsecConnectionInventory.valueOf(vos);
        // The share-flow chain gives its flows a common shared state.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("delete-ipsec-connection-%s", msg.getUuid()));
        // The flow receives the request, the issuer, the context and the event.
        // IPsecManagerImpl$2$1 takes the same issuer and context for its check cascade.
        chain.then(new IPsecManagerImpl$2(this, msg, issuer, ctx, evt)).start();
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        // There is nothing to set up or tear down, so start and stop always report success.
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
