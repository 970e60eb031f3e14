/*
 * Holds a partner approval that Gson reads from the keys partnerApprovedDate, scheduledTime and
 * businessAccepted; the two getters return the time strings as stored, without parsing them, and
 * null when a key was absent.
 */
package app.order.approval;

public class PartnerApproval
{
    @com.google.gson.annotations.SerializedName("partnerApprovedDate")
    private String partnerApprovedDate;

    @com.google.gson.annotations.SerializedName("scheduledTime")
    private String scheduledTime;

    @com.google.gson.annotations.SerializedName("businessAccepted")
    private Boolean businessAccepted;

    public String getPartnerApprovedDate() {
        return partnerApprovedDate;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }


}
