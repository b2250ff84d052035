package app.core.api;

import com.google.android.gms.common.api.Status;

/**
 * The outcome of a request.
 */
public interface Result {
    Status getStatus();
}
