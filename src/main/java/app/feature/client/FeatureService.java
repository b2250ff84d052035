package app.feature.client;

import android.os.RemoteException;

import java.util.List;

/**
 * The people service: loads the people with the given ids and answers through the callbacks.
 */
public interface FeatureService {
    void load(RemoteCallbacks callbacks, List<String> ids) throws RemoteException;
}
