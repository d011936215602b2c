package com.gallarix.sdk;

import com.gallarix.sdk.details.SBMFileRisk;

/**
 * Result of a file scan.
 */
public final class SBMFileScanResult {

    private final int status;

    private final SBMFileRisk fileRisk;

    /**
     * Package-private, so only code in com.gallarix.sdk creates results. Arguments come in the
     * order risk then status, the reverse of the field order.
     */
    SBMFileScanResult(SBMFileRisk fileRisk, int status) {
        this.fileRisk = fileRisk;
        this.status = status;
    }

    /**
     * @return The file risk that was found on the file.
     */
    public SBMFileRisk getFileRisk() {
        return fileRisk;
    }

    /**
     * @return The SDK status of the file scan.
     */
    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "SBMFileScanResult{" +
                "fileRisk=" + fileRisk +
                ", status=" + status +
                '}';
    }
}
