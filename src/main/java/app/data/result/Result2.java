/*
 * Holds the outcome of an operation as data, an error, or neither, and turns error response bodies
 * into ResultError. The parsers read a JSON body with a "message" field and fall back to a default
 * error when the body is absent, unreadable or has no message. defaultError keeps string-resource
 * ids, while defaultErrorLocalized resolves them through a Context. The factories success,
 * fromError and idleResult, and the aliases at the end, give each state a name.
 */
package app.data.result;

import android.content.Context;

import com.google.gson.Gson;
import com.melvalin.client.R;

import app.util.AppUtils;

import okhttp3.ResponseBody;

public class Result2<T> {

    public Result2(T data, ResultError error, Integer responseCode, Boolean idle) {
        this.data = data;
        this.error = error;
        // The responseCode field is set to null whatever value is passed, so toString always shows
        // responseCode=null.
        this.responseCode = null;
        this.idle = idle;
    }

    public boolean hasError() {
        return error != null;
    }

    public boolean isIdle() {
        // This is true only with no error, no data and the idle flag false, which is exactly what
        // idleResult builds. success(null) also reads as idle, and a result with idle true is
        // never idle.
        return error == null && data == null && !idle;
    }

    public boolean hasData() {
        return data != null;
    }

    public static ResultError defaultError() {
        // The code is 0, and title and message are resource ids, so hasResources is true.
        return new ResultError(R.string.response_failed, R.string.something_wrong, 0);
    }

    public static ResultError defaultErrorLocalized(Context ctx) {
        return new ResultError(
                ctx.getString(R.string.response_failed),
                ctx.getString(R.string.something_wrong),
                0);
    }

    /**
     * response.string() consumes the OkHttp body, so it cannot be read again after this call. A
     * found message is used as both title and message with the given errorCode. A parse or I/O
     * failure is reported through AppUtils.reportNonFatal and yields defaultError with code 0.
     */
    public static ResultError parseError(ResponseBody response, int errorCode) {

        ResultError resultError;

        if (response != null) {
            try {
                String stringValue = response.string();
                Gson gson = new Gson();
                ResultMessageBody gsonObject = gson.fromJson(stringValue, ResultMessageBody.class);

                if (gsonObject != null && gsonObject.getMessage() != null)
                    return new ResultError(gsonObject.getMessage(), gsonObject.getMessage(), errorCode);
                else {
                    resultError = defaultError();
                }
            } catch (Exception e) {
                AppUtils.reportNonFatal(Result2.class.getCanonicalName(), e );
                resultError = defaultError();
            }
        } else
            resultError = defaultError();

        return resultError;
    }

    /**
     * The flow matches parseError, but every fallback uses strings resolved from ctx, so the
     * result carries text rather than resource ids.
     */
    public static ResultError parseErrorOrDefault(Context ctx, ResponseBody response, int errorCode) {

        ResultError resultError;

        if (response != null) {
            try {
                String stringValue = response.string();
                Gson gson = new Gson();
                ResultMessageBody gsonObject = gson.fromJson(stringValue, ResultMessageBody.class);

                if (gsonObject != null && gsonObject.getMessage() != null)
                    return new ResultError(gsonObject.getMessage(), gsonObject.getMessage(), errorCode);
                else {
                    resultError = defaultErrorLocalized(ctx);
                }
            } catch (Exception e) {
                AppUtils.reportNonFatal(Result2.class.getCanonicalName(), e );
                resultError = defaultErrorLocalized(ctx);
            }
        } else
            resultError = defaultErrorLocalized(ctx);

        return resultError;
    }

    /**
     * None of these factories sets the idle flag to true.
     */
    public static <T> Result2<T> success(T data) {
        return new Result2<T>(data, null, null, false);
    }

    public static <T> Result2<T> fromError(ResultError error) {
        return new Result2<T>(null, error, null, false);
    }

    public static <T> Result2<T> idleResult() {
        return new Result2<>(null, null, null, false);
    }

    public final T data;

    public final ResultError error;

    public final Integer responseCode;

    public final Boolean idle;

    @Override
    public String toString() {
        return "Result(data=" + this.data + ", error=" + this.error + ", responseCode=" + this.responseCode + ", idle=" + this.idle + ")";
    }
    /**
     * These aliases delegate unchanged, so loading() is the same as idleResult() and isLoading()
     * is the same as isIdle().
     */
    public boolean isLoading() { return isIdle(); }
    public boolean isSuccess() { return hasData(); }
    public boolean isError() { return hasError(); }
    public static <T> Result2<T> loading() { return idleResult(); }
}
