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

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import uploadinfo.UploadResultInfo;

/**
 * Uploads an object under a key with an upload token: a POST of its bytes to the upload URL followed by the key,
 * with the token as the query parameter "token". The put calls tell their listener the result on the main thread;
 * the upload calls wait for it.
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

    /** Uploads the file under key and waits for the result: not on the main thread. */
    public UploadResultInfo uploadFile(File file, String key, String token) {
        return send(RequestBody.create(file, OCTET_STREAM), key, token).info;
    }

    /** Uploads the bytes under key and waits for the result: not on the main thread. */
    public UploadResultInfo uploadBytes(byte[] data, String key, String token) {
        return send(RequestBody.create(data, OCTET_STREAM), key, token).info;
    }

    private void post(RequestBody content, String key, String token, UploadCompletionListener listener) {
        HTTP.dispatcher().executorService().execute(() -> {
            Answer answer = send(content, key, token);
            mMainHandler.post(() -> listener.onUploadResult(key, answer.info, answer.json));
        });
    }

    private Answer send(RequestBody content, String key, String token) {
        HttpUrl url = HttpUrl.get(mConfig.uploadUrl).newBuilder()
                .addPathSegments(key)
                .addQueryParameter("token", token)
                .build();
        Request request = new Request.Builder().url(url).post(content).build();
        try (Response response = HTTP.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            JSONObject json;
            try {
                json = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            } catch (JSONException e) {
                json = new JSONObject();
            }
            String error = response.isSuccessful() ? null : json.optString("error", response.message());
            return new Answer(new UploadResultInfo(response.code(), error), json);
        } catch (IOException e) {
            return new Answer(new UploadResultInfo(UploadResultInfo.NETWORK_ERROR, String.valueOf(e)),
                    new JSONObject());
        }
    }

    /** The result of one upload with the server's JSON answer. */
    private static final class Answer {
        final UploadResultInfo info;
        final JSONObject json;

        Answer(UploadResultInfo info, JSONObject json) {
            this.info = info;
            this.json = json;
        }
    }
}
