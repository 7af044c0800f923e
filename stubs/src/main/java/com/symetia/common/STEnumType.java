// Stand-in for the device SDK's STEnumType: a holder of the SDK's small enums.
package com.symetia.common;

public final class STEnumType {
    private STEnumType() {
    }

    /** Stream of a channel; getValue() follows the app's own numbering (0 sub, 1 main, ...). */
    public enum STStreamType {
        SUB(0), MAIN(1), IMAGE(2), SUBANDMAIN(3);

        private final int value;

        STStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum STRotateType {
        NOMAL, ROTATE90, ROTATE270
    }

    /** Fixed configuration paths read by getMDVRParam. */
    public enum STNetDevParamType {
        MDVR_GSP_TM, MDVR_PCA, MDVR_PORT, MDVR_REDEV, MDVR_SVIP
    }

    public enum STFileDataType {
        VIDEO, BLACKBOX
    }
}
