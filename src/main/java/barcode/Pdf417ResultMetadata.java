/*
 * Mutable holder for extra PDF417 fields such as segment position, file details and checksum,
 * filled through setters; isLastSegment is the one value read back.
 */
package barcode;

/**
 * Represents some additional metadata carried in PDF417 barcodes.
 */
public final class Pdf417ResultMetadata {

  private int segmentIndex;
  private String fileId;
  private int[] optionalData;
  private boolean lastSegment;
  /**
   * segmentCount, fileSize, timestamp and checksum start at -1 until set, while segmentIndex
   * starts at 0, lastSegment at false and the strings at null.
   */
  private int segmentCount = -1;
  private String sender;
  private String addressee;
  private String fileName;
  private long fileSize = -1L;
  private long timestamp = -1L;
  private int checksum = -1;

  /**
   * @return whether this is the last segment
   */
  public boolean isLastSegment() {
    return lastSegment;
  }

  public void setAddressee(String addressee) {
    this.addressee = addressee;
  }

  public void setChecksum(int checksum) {
    this.checksum = checksum;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public void setLastSegment(boolean lastSegment) {
    this.lastSegment = lastSegment;
  }

  @Deprecated
  public void setOptionalData(int[] optionalData) {
    // Stores the caller's array reference itself, so later writes to that array show through this
    // object.
    this.optionalData = optionalData;
  }

  public void setSegmentCount(int segmentCount) {
    this.segmentCount = segmentCount;
  }

  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }

  public void setSender(String sender) {
    this.sender = sender;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

}
