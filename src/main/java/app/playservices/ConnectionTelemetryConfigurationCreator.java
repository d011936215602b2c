/*
 * Reads a ConnectionTelemetryConfiguration from a Parcel in the SafeParcel layout, where each
 * field is preceded by a header holding its id and size. Fields may arrive in any order; known ids
 * one to six fill local variables, and unknown ids are skipped so that newer senders with extra
 * fields can still be read.
 */
package app.playservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's data ends, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        int[] intArrayField4 = null;
        boolean boolField2 = false;
        boolean boolField3 = false;
        int[] intArrayField6 = null;
        // Fields absent from the parcel keep these defaults: null objects and arrays, false
        // booleans and zero.
        int intField5 = 0;
        // Each pass reads one header and consumes exactly that field, so the position always
        // advances towards end.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    rootTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    boolField2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    boolField3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    intArrayField4 = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    intArrayField6 = SafeParcelReader.createIntArray(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped using the size in their header rather than causing
                    // an error.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset, so a malformed size in a header
        // is caught here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the int array from field 4 before the int from field 5; for
        // example a parcel holding only fields 1 and 5 yields false booleans and null arrays.
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, boolField2, boolField3, intArrayField4, intField5, intArrayField6);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array so Parcelable array reads get ConnectionTelemetryConfiguration elements.
        return new ConnectionTelemetryConfiguration[i];
    }
}
