package com.prirotor.mdvr.direct.versions;

/**
 * The f190dx product version.
 */
public class Version190DX implements IVersion {

    private final ICommon mCommon = new ICommon() {
    };
    private final IPreview mPreview = new IPreview() {
    };
    private final IPlayback mPlayback = new IPlayback() {
    };
    private final IPreference mPreference = new IPreference() {
    };

    @Override
    public ICommon getCommon() {
        return mCommon;
    }

    @Override
    public IPreview getPreview() {
        return mPreview;
    }

    @Override
    public IPlayback getPlayback() {
        return mPlayback;
    }

    @Override
    public IPreference getProfile() {
        return mPreference;
    }
}
