/*
 * Builds the TelemetryServiceClient for the telemetry ApiSpec, passing context, looper, settings
 * and both callbacks through unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import api.ApiSpec;
import calls.ConnectionCallbacks;
import calls.ConnectionFailedListener;
import client.ClientSettings;
import client.TelemetryOptions;

final class TelemetryClientFactory extends ApiSpec.ClientBuilder {
    @Override
    public final ApiSpec.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, ConnectionCallbacks callbacks, ConnectionFailedListener listener) {
        // The options object must be a TelemetryOptions or null; any other type throws
        // ClassCastException here.
        TelemetryOptions options = (TelemetryOptions) obj;
        return new TelemetryServiceClient(context, looper, settings, options, callbacks, listener);
    }
}
