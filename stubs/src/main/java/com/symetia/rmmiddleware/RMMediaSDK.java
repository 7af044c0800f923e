// Stand-in for the device SDK's RMMediaSDK: audio helpers used when a recording becomes an MP4.
// adpcmToPCM decodes IMA ADPCM; there is no AAC encoder here, so pcmFileToAACFile reports failure
// and the app builds the MP4 without an audio track.
package com.symetia.rmmiddleware;

import com.symetia.netdevice.WrapLong;

public final class RMMediaSDK {
    private static final int[] STEPS = {7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41,
            45, 50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371,
            408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272,
            2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487,
            12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};
    private static final int[] INDEX = {-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};

    private RMMediaSDK() {
    }

    /** IMA ADPCM (low nibble first) to 16-bit little-endian PCM; returns 0, or -1 on bad input. */
    public static int adpcmToPCM(byte[] adpcm, int length, byte[] pcmOut, WrapLong outLength) {
        if (adpcm == null || pcmOut == null || length > adpcm.length || pcmOut.length < length * 4) {
            return -1;
        }
        int predictor = 0;
        int index = 0;
        int o = 0;
        for (int i = 0; i < length; i++) {
            for (int half = 0; half < 2; half++) {
                int nibble = half == 0 ? adpcm[i] & 0x0F : adpcm[i] >> 4 & 0x0F;
                int step = STEPS[index];
                int diff = step >> 3;
                if ((nibble & 1) != 0) {
                    diff += step >> 2;
                }
                if ((nibble & 2) != 0) {
                    diff += step >> 1;
                }
                if ((nibble & 4) != 0) {
                    diff += step;
                }
                predictor += (nibble & 8) != 0 ? -diff : diff;
                predictor = Math.max(-32768, Math.min(32767, predictor));
                index = Math.max(0, Math.min(STEPS.length - 1, index + INDEX[nibble]));
                pcmOut[o++] = (byte) predictor;
                pcmOut[o++] = (byte) (predictor >> 8);
            }
        }
        if (outLength != null) {
            outLength.value = o;
        }
        return 0;
    }

    /** No AAC encoder in the stand-in: always -1 (the app then leaves the audio track out). */
    public static int pcmFileToAACFile(String pcmPath, String aacPath) {
        return -1;
    }
}
