/*
 * Rebuilds an ApiFeatureRequest from a Parcel in the safe-parcel layout. The object header gives
 * the end position, and each field header gives an id. The loop fills local values by id until the
 * end position, then makes one constructor call.
 */
package moduleinstall.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stay when a field is absent: a null list, a false flag and null strings.
        ArrayList features = null;
        String secondString = null;
        boolean flag = false;
        String firstString = null;
        // Reads fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondString = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    firstString = SafeParcelReader.createString(parcel, header);
                }
            } else {
                flag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Checks that reading stopped at the end position taken from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 3 fills the third constructor argument and field 4 the fourth, so field ids decide
        // each argument, not the order in which fields appear.
        return new ApiFeatureRequest(features, flag, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
