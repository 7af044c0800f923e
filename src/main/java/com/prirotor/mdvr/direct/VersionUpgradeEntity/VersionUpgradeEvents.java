package com.prirotor.mdvr.direct.VersionUpgradeEntity;

/**
 * EventBus events posted by BaseVersionEntity around a version-row check and upgrade.
 */
public class VersionUpgradeEvents {

    public static class BeforeCheckEvent {
    }

    public static class AfterCheckEvent {
    }

    public static class BeforeTaskEvent {
    }

    public static class AfterTaskEvent {
    }

    public static class AfterUpgradeSuccess {
    }

    /**
     * Posted on every mocked progress tick of a firmware upgrade.
     */
    public static class FireWareUpgradeProgress {
    }

    public static class MockedProgressEvent {
        private final int progress;

        public MockedProgressEvent(Integer progress) {
            this.progress = progress;
        }

        public int getProgress() {
            return progress;
        }
    }
}
