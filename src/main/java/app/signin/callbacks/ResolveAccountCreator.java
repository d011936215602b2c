/*
 * Rebuilds a zag from a safe-parcel. Field 1 is read as a string list and field 2 as a string, and
 * unknown fields are skipped until the end position from the header; fields that are absent stay
 * null.
 */
package app.signin.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class ResolveAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ArrayList<String> arrayList = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    str = ParcelReader.readString(parcel, header);
                }
            } else {
                arrayList = ParcelReader.readStringList(parcel, header);
            }
        }
        // Closes the header read at the end position captured by readHeader.
        ParcelReader.finishHeader(parcel, end);
        return new zag(arrayList, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array of the requested size; its elements start as null.
        return new zag[i];
    }
}
