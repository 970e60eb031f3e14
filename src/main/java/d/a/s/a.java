/*
 * Parcelable pair of an activity result code and an optional Intent, with a readable toString. The
 * parcel holds the code, then a presence flag, and then the Intent only when the flag is 1.
 */
package d.a.s;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class a implements Parcelable {
    public static final Parcelable.Creator<a> CREATOR = new Parcelable.Creator<a>() {
        @Override
        public a createFromParcel(Parcel parcel) {
            return new a(parcel);
        }

        @Override
        public a[] newArray(int size) {
            return new a[size];
        }
    };

    public final int k;

    public final Intent l;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        // RESULT_CANCELED (0) and RESULT_OK (-1) print by name and other codes print as numbers,
        // so a(-1, null) prints ActivityResult{resultCode=RESULT_OK, data=null}.
        switch (k) {
            case Activity.RESULT_CANCELED:
                sb.append("RESULT_CANCELED");
                break;
            case Activity.RESULT_OK:
                sb.append("RESULT_OK");
                break;
            default:
                sb.append(k);
                break;
        }
        sb.append(", data=");
        sb.append(this.l);
        sb.append('}');
        return sb.toString();
    }

    public a(int resultCode, Intent data) {
        k = resultCode;
        l = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(k);
        dest.writeInt(l == null ? 0 : 1);
        if (l != null) {
            l.writeToParcel(dest, flags);
        }
    }

    public a(Parcel parcel) {
        k = parcel.readInt();
        // Reads in the same order that writeToParcel writes, and a flag of 0 means the Intent was
        // null and no Intent data follows.
        l = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
