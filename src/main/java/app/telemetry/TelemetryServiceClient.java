/*
 * Describes the binder connection to the telemetry service by overriding methods of its base
 * class: the interface descriptor, a start action string, a true flag, a fixed integer, the
 * feature list and the options bundle. r turns a raw IBinder into a TelemetryServiceProxy, which
 * TelemetryDataCallback later uses to log records.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import calls.ConnectionCallbacks;
import calls.ConnectionFailedListener;
import client.ClientSettings;
import client.TelemetryOptions;
import ipc.binder.Viewport;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.c_2 {
    private final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryOptions options, ConnectionCallbacks callbacks, ConnectionFailedListener listener) {
        // The value 270 is passed unchanged to the base constructor. The options are kept only so
        // that z can turn them into a Bundle.
        super(context, looper, 270, settings, callbacks, listener);
        this.options = options;
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean H() {
        return true;
    }

    @Override
    public final int p() {
        return 203400000;
    }

    @Override
    protected final IInterface r(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Uses the same descriptor string that D returns. queryLocalInterface gives a non-null
        // object only when the binder is in this process and was attached under that descriptor,
        // so the two strings must stay identical.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        // Otherwise, including when the local object is of another type, wraps the binder in a new
        // proxy on each call.
        return new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final Feature[] u() {
        return Viewport.features;
    }

    @Override
    protected final Bundle z() {
        return this.options.toBundle();
    }
}
