/*
 * Stores hardware information reported for baremetal chassis and replaces it when a new report
 * arrives. start registers an HTTP handler that matches each report to a chassis by IPMI address
 * and port. It then runs a two-step flow chain that sends a delete message and then a create
 * message back to this same service through the bus. handleMessage routes those messages to the
 * two handle methods, which do the database work. Records are keyed by chassis UUID and type, and
 * the chain's done and error handlers only log.
 */
package org.fenlario.baremetal.hardwareinfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.baremetal.hardwareinfo.BaremetalHardwareInfoInventory;
import org.fenlario.header.baremetal.hardwareinfo.BaremetalHardwareInfoVO;
import org.fenlario.header.baremetal.hardwareinfo.BaremetalHardwareInfoVO_;
import org.fenlario.header.baremetal.hardwareinfo.CreateBaremetalHardwareInfoMsg;
import org.fenlario.header.baremetal.hardwareinfo.CreateBaremetalHardwareInfoReply;
import org.fenlario.header.baremetal.hardwareinfo.DeleteBaremetalHardwareInfoMsg;
import org.fenlario.header.baremetal.hardwareinfo.DeleteBaremetalHardwareInfoReply;
import org.fenlario.header.baremetal.power.BaremetalChassisVO;
import org.fenlario.header.baremetal.power.BaremetalChassisVO_;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.message.Message;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.rest.SyncHttpCallHandler;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class BaremetalHardwareInfoImpl extends AbstractService {
    final static CLogger logger = Utils.getLogger(BaremetalHardwareInfoImpl.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected RESTFacade restf;

    @Override
    public boolean start() {
        // Reports can only be received after start has run this registration, and the handler
        // returns null on both of its paths. The chain's outcome is therefore visible only through
        // the done and error handlers' logs.
        restf.registerSyncHttpCallHandler("/baremetal/sendhardwareinfo", BaremetalHardwareInfoAgentCommands.SendHardwareInfoCmd.class, new SyncHttpCallHandler<BaremetalHardwareInfoAgentCommands.SendHardwareInfoCmd>() {
            @Override
            public String handleSyncHttpCall(BaremetalHardwareInfoAgentCommands.SendHardwareInfoCmd cmd) {
                BaremetalChassisVO chassis = Q.New(BaremetalChassisVO.class).eq(BaremetalChassisVO_.ipmiAddress, cmd.ipmiAddress)
                        .eq(BaremetalChassisVO_.ipmiPort, cmd.ipmiPort).find();
                // When no chassis has that IPMI address and port, the report is logged and dropped
                // and nothing is stored.
                if (chassis == null) {
                    logger.error("the sended hardware info does not belong to any baremetal chassis");
                    return null;
                }
                // replace the stored hardware info of this type: delete the old record, then create the new one
                FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
                // The name carries the chassis UUID, for example
                // "re-create-baremetal-hardwareinfo-for-chassis-" followed by that UUID, so chain
                // logs can be traced to one chassis.
                chain.setName(String.format("re-create-baremetal-hardwareinfo-for-chassis-%s", chassis.getUuid()));
                // Delete comes first so the new record takes the place of the old one of the same
                // type instead of sitting beside it. The create step is reached only after the
                // delete callback calls next.
                chain.then(new DeleteHardwareInfoFlow(BaremetalHardwareInfoImpl.this, chassis, cmd)).
                        then(new CreateHardwareInfoFlow(BaremetalHardwareInfoImpl.this, chassis, cmd));
                // Both handlers are given a null backup.
                chain.done(new ReCreateDoneHandler(BaremetalHardwareInfoImpl.this, null))
                        .error(new ReCreateErrorHandler(BaremetalHardwareInfoImpl.this, null)).start();
                return null;
            }
        });
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message type falls through and gets no reply.
        if (msg instanceof CreateBaremetalHardwareInfoMsg) {
            handle((CreateBaremetalHardwareInfoMsg) msg);
        } else if (msg instanceof DeleteBaremetalHardwareInfoMsg) {
            handle((DeleteBaremetalHardwareInfoMsg) msg);
        }
    }

    private void handle(CreateBaremetalHardwareInfoMsg msg) {
        CreateBaremetalHardwareInfoReply reply = new CreateBaremetalHardwareInfoReply();
        BaremetalHardwareInfoVO info = new BaremetalHardwareInfoVO();
        // Each create gets a fresh UUID, so two creates for the same chassis and type would leave
        // two rows. That is why the re-create chain deletes first.
        info.setUuid(Platform.getUuid());
        info.setChassisUuid(msg.getChassisUuid());
        info.setType(msg.getType());
        info.setContent(msg.getContent());
        // The record returned by persistAndRefresh, not the local object, is used to build the
        // inventory in the reply.
        info = dbf.persistAndRefresh(info);
        reply.setInventory(BaremetalHardwareInfoInventory.valueOf(info));
        bus.reply(msg, reply);
    }

    private void handle(DeleteBaremetalHardwareInfoMsg msg) {
        DeleteBaremetalHardwareInfoReply reply = new DeleteBaremetalHardwareInfoReply();
        // The record is matched on both chassis UUID and type, and find yields one record, so at
        // most one row is removed per message.
        BaremetalHardwareInfoVO info = Q.New(BaremetalHardwareInfoVO.class)
                .eq(BaremetalHardwareInfoVO_.chassisUuid, msg.getChassisUuid())
                .eq(BaremetalHardwareInfoVO_.type, msg.getType()).find();
        // When nothing matches, the reply is still sent without an error. A chassis's first report
        // therefore passes the delete step and goes on to create.
        if (info != null) {
            dbf.remove(info);
        }
        bus.reply(msg, reply);
    }

    @Override
    public String getId() {
        // This id must equal the "baremetal.hardwareinfo" name that the flows use when addressing
        // their messages, or the messages would not reach handleMessage.
        return bus.makeLocalServiceId("baremetal.hardwareinfo");
    }
}
