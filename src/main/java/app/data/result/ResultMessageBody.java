/*
 * Gson target for error bodies; only "message" is read, and it stays null when absent.
 */
package app.data.result;

import com.google.gson.annotations.SerializedName;

public class ResultMessageBody {
    @SerializedName("message")
    private String message;


    public String getMessage() {
        return message;
    }


    @Override
    public String toString() {
        return "ResultMessageBody(message=" + this.getMessage() + ")";
    }
}
