/*
 * Parcelable carrying a Bundle of options for a remote request; writeToParcel writes that bundle
 * and nothing else.
 */
package payload;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// What the remote call sends. Nothing here reads it back, so there is no CREATOR.
public final class RequestOptions implements Parcelable {

    public final Bundle options;

    public RequestOptions(Bundle options) {
        this.options = options;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
