/*
 * Get and set access to a set of display and record flags, a level, a count, a hash and a summary.
 */
package com.gallarix.common.config;

public interface FlagStore {

    public void setLabel(String label);

    public void setVisible(boolean enabled);

    public boolean isVisible();

    public void setChecked(boolean enabled);

    public void setEnabled(boolean enabled);

    public boolean isEnabled();

    /**
     * setRecorded, setLocked and setTimestamp have no matching getter here, so callers can't read
     * those values back through this interface.
     */
    public void setRecorded(boolean recorded);

    public void setDirty(boolean dirty);

    public boolean isDirty();

    public void setPinned(boolean pinned);

    public boolean isPinned();

    public void setLocked(boolean locked);

    public void setLevel(int level);

    public int getLevel();

    public void setTimestamp(long timestamp);

    public long getUpdatedAt();

    public boolean isActive();

    public boolean isOpen();

    public boolean isValid();

    public long getCount();

    public String getHash();

    public String getSummary();

    public boolean isChecked();

    public boolean hasFlag(String name);

}
