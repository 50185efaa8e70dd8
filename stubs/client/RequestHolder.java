package client;

import android.os.IInterface;

import api.RequestCallback;

/**
 * Stand-in for the Play services client that holds the connected service interface.
 */
public class RequestHolder implements RequestCallback {
    private final IInterface service;

    public RequestHolder(IInterface service) {
        this.service = service;
    }

    public IInterface getService() {
        return service;
    }
}
