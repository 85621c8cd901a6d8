/*
 * Receives binder calls: onTransact checks the caller's interface token for ordinary codes and
 * hands each call to the subclass's dispatch, which returns whether it handled the code.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder stubs. The `dispatch` method is implemented by
 * subclasses and handles the transaction codes.
 */
public abstract class InterfaceStub extends Binder implements IInterface {

    protected InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code,
                                 Parcel data,
                                 Parcel reply,
                                 int flags) throws RemoteException {
        // Codes above 0xFFFFFF go to the Binder superclass first; if it handles one, dispatch is
        // skipped, and such codes get no token check.
        if (code > 0xFFFFFF) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatch(code, data, reply, flags);
    }

    protected abstract boolean dispatch(int code, Parcel data, Parcel reply, int flags);
}
