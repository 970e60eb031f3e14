/*
 * Describes an error in one of two forms with a numeric code: literal title and message strings,
 * or string-resource ids resolved later. Each constructor fills one form, and hasResources reports
 * whether both ids are set.
 */
package app.data.result;

public class ResultError {

    /**
     * In this form both resource ids stay null, so hasResources returns false.
     */
    public ResultError(String title, String message, int code) {
        this.title = title;
        this.message = message;
        this.code = code;
    }

    public String title = "";

    public String message = "";

    public int code = 0;

    public Integer titleResource;

    public Integer messageResource;

    /**
     * In this form title and message keep their "" initial values, so a caller must check
     * hasResources before reading them.
     */
    public ResultError(Integer titleResource, Integer messageResource, int code) {
        this.titleResource = titleResource;
        this.messageResource = messageResource;
        this.code = code;
    }

    public boolean hasResources() {
        return titleResource != null && messageResource != null;
    }

    @Override
    public String toString() {
        return "ResultError(errorTitle=" + this.title + ", errorMessage=" + this.message + ", errorCode=" + this.code + ", errorTitleResource=" + this.titleResource + ", errorMessageResource=" + this.messageResource + ")";
    }
    public boolean hasResId() { return hasResources(); }
}
