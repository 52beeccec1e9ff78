package app.client.common.utils.callbacks;

import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserIdObject;

/**
 * The answer of a users/ request (sign-in, sign-up, edit) on the server.
 */
public interface ServerLoginCallback {

    /** The server accepted it; the result's items are the user as the server keeps him. */
    void onSuccess(ResultModelBase<UserIdObject> userResult);

    /**
     * The server refused it (errorCode: the HTTP status, or 200 when it answered with a false
     * status) or could not be reached (0).
     */
    void onFailure(int errorCode);
}
