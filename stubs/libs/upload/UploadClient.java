// Stand-in for the object-storage upload SDK's upload manager (the app reaches it as upload.*), a library not in the
// tree: only the members the app calls. It posts to the app's backend (UploadConfig), which keeps the objects and
// serves them back.
package upload;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import uploadinfo.UploadResultInfo;

/**
 * Uploads an object under a key with an upload token: a POST of its bytes to the upload URL followed by the key,
 * with the token as the query parameter "token". The listener is told the result on the main thread.
 */
public class UploadClient {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final UploadConfig mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadClient(UploadConfig config) {
        mConfig = config;
    }

    /**
     * True, after telling the listener, when there is no token or no file content to upload.
     */
    public static boolean hasInvalidArgs(String key, String token, File file, UploadCompletionListener listener) {
        return invalid(key, token, file != null && file.length() > 0, listener);
    }

    /**
     * True, after telling the listener, when there is no token or no bytes to upload.
     */
    public static boolean hasInvalidArgs(String key, String token, byte[] data, UploadCompletionListener listener) {
        return invalid(key, token, data != null && data.length > 0, listener);
    }

    private static boolean invalid(String key, String token, boolean hasData, UploadCompletionListener listener) {
        String message = !hasData ? "no input data" : token == null || token.isEmpty() ? "no token" : null;
        if (message == null) {
            return false;
        }
        listener.onUploadResult(key, new UploadResultInfo(UploadResultInfo.INVALID_ARGUMENT, message),
                new JSONObject());
        return true;
    }

    public void putSource(FileUploadSource source, String key, String token, UploadCompletionListener listener) {
        post(RequestBody.create(source.file, OCTET_STREAM), key, token, listener);
    }

    /** The object is stored under key only; fileName, the name a form upload would give the bytes, is not sent. */
    public void putBytes(byte[] data, String fileName, String key, String token, UploadCompletionListener listener) {
        post(RequestBody.create(data, OCTET_STREAM), key, token, listener);
    }

    private void post(RequestBody content, String key, String token, UploadCompletionListener listener) {
        HttpUrl url = HttpUrl.get(mConfig.uploadUrl).newBuilder()
                .addPathSegments(key)
                .addQueryParameter("token", token)
                .build();
        Request request = new Request.Builder().url(url).post(content).build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, key, new UploadResultInfo(UploadResultInfo.NETWORK_ERROR, String.valueOf(e)),
                        new JSONObject());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                JSONObject json;
                try {
                    json = body.isEmpty() ? new JSONObject() : new JSONObject(body);
                } catch (JSONException e) {
                    json = new JSONObject();
                }
                String error = response.isSuccessful() ? null : json.optString("error", response.message());
                deliver(listener, key, new UploadResultInfo(response.code(), error), json);
                response.close();
            }
        });
    }

    private void deliver(UploadCompletionListener listener, String key, UploadResultInfo info, JSONObject json) {
        mMainHandler.post(() -> listener.onUploadResult(key, info, json));
    }
}
