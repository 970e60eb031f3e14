/*
 * Gson target for a notice, holding a localized title and message; both getters return the parsed
 * objects, which are null when their keys are absent.
 */
package g.k.a.b0.notice;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;

public class NoticeDetails implements Serializable {
	@SerializedName("noticeTitle")
	private LocalizedName noticeTitle;
	@SerializedName("noticeMessage")
	private LocalizedName noticeMessage;

	public LocalizedName getNoticeMessage() {
		return noticeMessage;
	}

	public LocalizedName getNoticeTitle() {
		return noticeTitle;
	}
}
