package com.symetia.ibase.entity;

/**
 * A recording with its file name and size on the device, as the day search answers it.
 */
public class RemoteFileInfoEx extends RemoteFileInfo {
    private String name;
    private long nFileSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getnFileSize() {
        return nFileSize;
    }

    public void setnFileSize(long nFileSize) {
        this.nFileSize = nFileSize;
    }

    @Override
    public String toString() {
        return "RemoteFileInfoEx [channel=" + getChannel() + ", start=" + getStartTime() + ", end=" + getEndTime()
                + ", name=" + name + ", size=" + nFileSize + "]";
    }
}
