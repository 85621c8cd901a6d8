/*
 * Carries one TelemetryData record from TelemetryClient.log to the connected service. accept casts
 * its two arguments to the service client and the task completion, logs the record through the
 * client's TelemetryServiceProxy, then completes the task.
 */
package app.telemetry;

import com.google.android.gms.common.internal.TelemetryData;

import calls.RemoteCall;
import tasks.TaskCompletion;

public final class TelemetryDataCallback implements RemoteCall {
    public final TelemetryData data;

    public TelemetryDataCallback(TelemetryData data2) {
        this.data = data2;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        TelemetryServiceClient telemetryServiceClient = (TelemetryServiceClient) obj;
        TaskCompletion taskCompletion = (TaskCompletion) obj2;
        // Reading this field makes sure TelemetryClient is initialized.
        int i = TelemetryClient.defaultSource;
        ((TelemetryServiceProxy) telemetryServiceClient.C()).log(this.data);
        // Reached only when the log call returns normally; if it throws, this method sets no
        // result on the task.
        taskCompletion.setResult(null);
    }
}
