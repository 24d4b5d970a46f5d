/*
 * The reply callback for one install-path request. On success it writes the returned path into
 * each host snapshot job whose snapshot uuid matches the request. On any failure it appends the
 * error to the shared list instead of throwing, so other jobs keep going. Each of its three
 * branches calls done on this job's completion exactly once.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;
import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmJobStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

class MevocoVolumeBase$2$2 extends CloudBusCallBack {
                    final MevocoVolumeBase$2 flow;
                    private final ErrorCodeList errList;
                    private final WhileCompletion whileCompletion;
                    private final TakeVolumesSnapshotOnKvmMsg tmsg;
                    private final AskInstallPathForNewSnapshotMsg amsg;

                    MevocoVolumeBase$2$2(MevocoVolumeBase$2 flow, AsyncBackup $peek, AsyncBackup[] inner, ErrorCodeList errorCodeList, WhileCompletion whileCompletion, TakeVolumesSnapshotOnKvmMsg takeVolumesSnapshotOnKvmMsg, AskInstallPathForNewSnapshotMsg askInstallPathForNewSnapshotMsg) {
                        super($peek, inner);
                        this.flow = flow;
                        this.errList = errorCodeList;
                        this.whileCompletion = whileCompletion;
                        this.tmsg = takeVolumesSnapshotOnKvmMsg;
                        this.amsg = askInstallPathForNewSnapshotMsg;
                    }

                    public void run(MessageReply reply) {
                        // A failed delivery: record the error and end this job without touching
                        // any host job.
                        if (!reply.isSuccess()) {
                            this.errList.getCauses().add(reply.getError());
                            this.whileCompletion.done();
                            return;
                        }
                        AskInstallPathForNewSnapshotReply areply = (AskInstallPathForNewSnapshotReply) reply.castReply();
                        // A delivered reply can still carry its own failure, so it is checked
                        // separately after the cast.
                        if (!areply.isSuccess()) {
                            this.errList.getCauses().add(areply.getError());
                            this.whileCompletion.done();
                            return;
                        }
                        // Jobs are matched by snapshot uuid. For example, a request for s1 against
                        // host jobs s1 and s2 sets only s1's path. If no job matches, nothing
                        // changes, but the job still counts as done.
                        for (TakeSnapshotsOnKvmJobStruct t : this.tmsg.getSnapshotJobs()) {
                            if (t.getSnapshotUuid().equals(this.amsg.getSnapshotUuid())) {
                                t.setInstallPath(areply.getSnapshotInstallPath());
                            }
                        }
                        this.whileCompletion.done();
                    }
                }
