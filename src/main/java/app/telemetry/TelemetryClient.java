/*
 * Client-side entry point that sends telemetry records through the ApiClient framework. A static
 * initializer wires a client key and a TelemetryClientFactory into one shared ApiSpec, which every
 * instance passes to the ApiClient constructor. log wraps a record in a TelemetryDataCallback
 * inside a TaskCall, submits it and returns the resulting task handle.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

import api.ApiClient;
import api.ApiSpec;
import calls.TaskCall;
import client.TelemetryLogger;
import client.TelemetryOptions;
import ipc.binder.Viewport;
import tasks.TaskHandle;

public final class TelemetryClient extends ApiClient implements TelemetryLogger {
    public static final int defaultSource;
    private static final ApiSpec.ClientKey clientKey;
    private static final ApiSpec.ClientBuilder clientFactory;
    private static final ApiSpec api;

    static {
        // Assigned here instead of in the declaration, so the field is not a compile-time
        // constant. Reads of it from other classes therefore start this class's static
        // initialization.
        defaultSource = 0;
        ApiSpec.ClientKey key = new ApiSpec.ClientKey();
        clientKey = key;
        TelemetryClientFactory telemetryClientFactory = new TelemetryClientFactory();
        clientFactory = telemetryClientFactory;
        // clientKey and clientFactory must be assigned before this line because ApiSpec receives
        // their current values; moving this line above them would pass nulls.
        api = new ApiSpec("ClientTelemetry.API", clientFactory, clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, api, options, ApiClient.Settings.DEFAULT);
    }

    @Override
    public final TaskHandle log(TelemetryData telemetryData) {
        TaskCall.Builder builder = TaskCall.builder();
        builder.setFeatures(Viewport.feature);
        builder.setAutoResolve(false);
        builder.setCall(new TelemetryDataCallback(telemetryData));
        return submit(builder.build());
    }
}
