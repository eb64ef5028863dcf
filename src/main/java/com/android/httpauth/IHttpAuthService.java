package com.android.httpauth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the HTTP-auth credential service: the saved username and password for a
 * host, or null. Written out by hand in the form the aidl tool gives such an interface.
 */
public interface IHttpAuthService extends IInterface {

    String[] getHttpAuthUsernamePassword(String host, String realm) throws RemoteException;

    abstract class Stub extends Binder implements IHttpAuthService {
        private static final String DESCRIPTOR = "com.android.httpauth.IHttpAuthService";
        static final int TRANSACTION_getHttpAuthUsernamePassword = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHttpAuthService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IHttpAuthService) {
                return (IHttpAuthService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getHttpAuthUsernamePassword) {
                data.enforceInterface(DESCRIPTOR);
                String[] result = getHttpAuthUsernamePassword(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeStringArray(result);
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IHttpAuthService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String[] getHttpAuthUsernamePassword(String host, String realm) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(host);
                    data.writeString(realm);
                    remote.transact(TRANSACTION_getHttpAuthUsernamePassword, data, reply, 0);
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
