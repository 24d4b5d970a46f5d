// Stand-in for the host's message that starts a long job: the job named by jobName (the API
// message class it runs) with the API message as JSON in jobData.
package org.fenlario.header.longjob;

import org.fenlario.header.message.NeedReplyMessage;

public class SubmitLongJobMsg extends NeedReplyMessage {
    private String jobName;
    private String jobData;
    private String targetResourceUuid;

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobData() {
        return jobData;
    }

    public void setJobData(String jobData) {
        this.jobData = jobData;
    }

    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    public void setTargetResourceUuid(String targetResourceUuid) {
        this.targetResourceUuid = targetResourceUuid;
    }
}
