/*
 * Rebuilds an IncomingCallRetrieverRequest from a Parcel written in the safe-parcel format.
 */
package sms.retriever;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.phone.IncomingCallRetrieverRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IncomingCallRetrieverRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end offset of the object's data; the loop below reads fields until it
        // reaches that offset.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        // Fields may come in any order, and each is matched by its id from 1 to 4. A field that
        // never appears leaves its string null, and an id outside 1 to 4 is skipped, so extra
        // fields do not break reading.
        while (parcel.dataPosition() < end) {
            int temp = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(temp)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, temp);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, temp);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, temp);
                    break;
                case 4:
                    str4 = SafeParcelReader.createString(parcel, temp);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end, then passes the four strings to
        // the constructor in id order.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IncomingCallRetrieverRequest(str, str2, str3, str4);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new IncomingCallRetrieverRequest[size];
    }
}
