// Stand-in for the object-storage upload SDK's response info (the app reaches it as uploadinfo.*), a library not in
// the tree: only the members the app calls.
package uploadinfo;

/**
 * How one upload ended: the HTTP status of the upload server, or a negative code when no answer came (-1: the
 * network failed, -4: the arguments were invalid), with the error text when it failed.
 */
public class UploadResultInfo {
    public static final int NETWORK_ERROR = -1;
    public static final int INVALID_ARGUMENT = -4;

    public final int statusCode;
    public final String error;

    public UploadResultInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isSuccess() {
        return statusCode == 200 && error == null;
    }
}
