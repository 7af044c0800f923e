package com.prirotor.mdvr.direct.versions;

/**
 * A product version, split by the part of the app it configures. The feature flags themselves
 * are VersionManager's fields, read from assets/version.xml.
 */
public interface IVersion {

    interface ICommon {
    }

    interface IPreview {
    }

    interface IPlayback {
    }

    interface IPreference {
    }

    ICommon getCommon();

    IPreview getPreview();

    IPlayback getPlayback();

    IPreference getProfile();
}
