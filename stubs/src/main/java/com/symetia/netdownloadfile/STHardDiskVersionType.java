// Stand-in for the device SDK's STHardDiskVersionType: file-system generation of the blackbox data.
package com.symetia.netdownloadfile;

public enum STHardDiskVersionType {
    VERSION1_0, HARD2_0
}
