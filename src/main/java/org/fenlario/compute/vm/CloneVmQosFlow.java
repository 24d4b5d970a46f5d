/*
 * Runs five steps in order to carry a source VM's qos over to its clone, sharing one BandWidth
 * object among them, and answers the CloneVmSyncQosMsg through the given reply once the chain
 * finishes or fails. The first step checks free bandwidth and applies the inbound and outbound
 * limits through a set-qos flow built with the source VM but a message naming the clone. The next
 * three sync qos, set the outbound value held in the shared BandWidth, and sync bandwidth on the
 * clone, with each sync retried once. The last step writes the limits straight onto the clone.
 * Every step is a NoRollbackFlow, so earlier steps are not undone when a later one fails.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APISetVmQosMsg;
import org.fenlario.header.vm.APISyncBandWidthMsg;
import org.fenlario.header.vm.APISyncQosMsg;
import org.fenlario.header.vm.CloneVmSyncQosMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmNicInventory;

// Copies the qos settings of the source vm to its clone and replies to the CloneVmSyncQosMsg
class CloneVmQosFlow extends ShareFlow {
    /**
     * inbound and outbound are maps read by qos system tag key; msg and reply are used only in the
     * done and error handlers.
     */
    CloneVmQosFlow(MevocoVmInstanceBase base, CloneVmSyncQosMsg msg, VmInstanceInventory srcVm, VmInstanceInventory destVm, Map inbound, Map outbound, BandWidth bandwidth, MessageReply reply) {
        this.base = base;
        this.msg = msg;
        this.srcVm = srcVm;
        this.destVm = destVm;
        this.inbound = inbound;
        this.outbound = outbound;
        this.bandwidth = bandwidth;
        this.reply = reply;
    }

    final MevocoVmInstanceBase base;
    private final CloneVmSyncQosMsg msg;
    private final VmInstanceInventory srcVm;
    private final VmInstanceInventory destVm;
    private final Map inbound;
    private final Map outbound;
    private final BandWidth bandwidth;
    private final MessageReply reply;

    @Override
    public void setup() {
        flow(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Assumes the clone has at least one nic; the first one supplies the L3 network
                // uuid for the message.
                VmNicInventory nic = destVm.getVmNics().get(0);
                APISetVmQosMsg setMsg = new APISetVmQosMsg();
                setMsg.setInboundBandwidth((Long) inbound.get(OutboundNicQosSystemTag.INBOUND_BANDWIDTH));
                setMsg.setOutboundBandwidth((Long) outbound.get(OutboundNicQosSystemTag.OUTBOUND_BANDWIDTH));
                setMsg.setL3NetworkUuid(nic.getL3NetworkUuid());
                setMsg.setVmInstanceUuid(destVm.getUuid());

                // The comparison unboxes the map value, so the outbound key must be present. A
                // value of -1 skips the free-bandwidth check; 2048 calls checkBandwidth with 2048
                // and, if that returns false, throws with the text "there should be 2048 KB/s free
                // bandwidth for vm" instead of calling trigger.fail.
                if((Long) outbound.get(OutboundNicQosSystemTag.OUTBOUND_BANDWIDTH) != -1){
                    if (!base.checkBandwidth((Long) outbound.get(OutboundNicQosSystemTag.OUTBOUND_BANDWIDTH), srcVm, setMsg, destVm, true)){
                        throw new OperationFailureException(base.errf.stringToOperationError(
                                "there should be " +  (Long) outbound.get(OutboundNicQosSystemTag.OUTBOUND_BANDWIDTH) +" KB/s free bandwidth for vm"));
                    }
                }

                // Passes the shared BandWidth object, which the third step later reads; the
                // wrapping trigger forwards only fail and next to this step's trigger.
                ShareFlow setVmQosFlow = base.getSetVmQosFlow(srcVm, setMsg, bandwidth);
                setVmQosFlow.run(new FlowTrigger() {
                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }

                    @Override
                    public void next() {
                        trigger.next();
                    }

                    @Override
                    public void rollback() {

                    }
                }, data);
            }
        });

        flow(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // cloneFrom is set, with the clone as origin and the source as target.
                APISyncQosMsg sMsg = new APISyncQosMsg();
                sMsg.setCloneFrom(true);
                sMsg.setTargetVmUuid(srcVm.getUuid());
                sMsg.setOriginVmUuid(destVm.getUuid());
                ShareFlow syncVmQosFlow = base.getSyncVmQosFlow(destVm, sMsg);
                syncVmQosFlow.run(new FlowTrigger() {
                    @Override
                    public void fail(ErrorCode errorCode) {
                        // retry once before failing the flow
                        ShareFlow syncVmQosFlow = base.getSyncVmQosFlow(destVm, sMsg, true);
                        // The retry builds a fresh flow with the same message through the overload
                        // taking true; only its failure reaches trigger.fail, so the first error
                        // is dropped.
                        syncVmQosFlow.run(new FlowTrigger() {
                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }

                            @Override
                            public void next() {
                                trigger.next();
                            }

                            @Override
                            public void rollback() {

                            }
                        }, data);
                    }

                    @Override
                    public void next() {
                        trigger.next();
                    }

                    @Override
                    public void rollback() {

                    }
                }, data);
            }
        });

        flow(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                APISetVmQosMsg setMsg = new APISetVmQosMsg();
                // Reads bandwidth.value when this step runs, after the earlier steps have been
                // handed the same BandWidth object. This step passes its own trigger straight
                // through, so unlike its neighbours it has no retry.
                setMsg.setOutboundBandwidth(bandwidth.value);
                setMsg.setVmInstanceUuid(destVm.getUuid());
                ShareFlow setVmQosFlow = base.getSetVmQosFlow(destVm, setMsg, bandwidth);
                setVmQosFlow.run(trigger, data);
            }
        });

        flow(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Only the clone's uuid is set as origin; the retry below follows the same pattern
                // as the qos sync step.
                APISyncBandWidthMsg sMsg = new APISyncBandWidthMsg();
                sMsg.setOriginVmUuid(destVm.getUuid());

                ShareFlow syncVmBandWidthFlow = base.getSyncVmBandWidthFlow(destVm, sMsg);
                syncVmBandWidthFlow.run(new FlowTrigger() {
                    @Override
                    public void fail(ErrorCode errorCode) {
                        // retry once before failing the flow
                        ShareFlow syncVmBandWidthFlow = base.getSyncVmBandWidthFlow(destVm, sMsg, true);
                        syncVmBandWidthFlow.run(new FlowTrigger() {
                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }

                            @Override
                            public void next() {
                                trigger.next();
                            }

                            @Override
                            public void rollback() {

                            }
                        }, data);
                    }

                    @Override
                    public void next() {
                        trigger.next();
                    }

                    @Override
                    public void rollback() {

                    }
                }, data);

            }
        });

        flow(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                APISetVmQosMsg setMsg = new APISetVmQosMsg();
                setMsg.setInboundBandwidth((Long) inbound.get(OutboundNicQosSystemTag.INBOUND_BANDWIDTH));
                setMsg.setOutboundBandwidth((Long) outbound.get(OutboundNicQosSystemTag.OUTBOUND_BANDWIDTH));
                // setVmQos takes no trigger, so this step calls next as soon as it returns; the
                // message carries only the two limits, with the clone passed alongside.
                base.setVmQos(setMsg, destVm);
                trigger.next();
            }
        });

        done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // Clears any error on the shared reply before sending it as a success.
                reply.setError(null);
                base.bus.reply(msg, reply);
            }
        });

        error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // Sends the failing step's error on the same reply object.
                reply.setError(errCode);
                base.bus.reply(msg, reply);
            }
        });
    }
}
