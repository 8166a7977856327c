/*
 * Holds two static three-entry tables of Keyframe values, each an x, y pair with a long duration;
 * the secondary table uses smaller magnitudes than the primary.
 */
package lanbetra.toolbox.full.clean;

public class AnimConfigs {
    private static Keyframe[] primaryKeyframes = new Keyframe[]{new Keyframe(-3.0F, 3.0F, 110L), new Keyframe(3.0F, -3.0F, 120L), new Keyframe(3.05F, -3.0F, 100L)};
    private static Keyframe[] secondaryKeyframes = new Keyframe[]{new Keyframe(-0.8F, 0.8F, 110L), new Keyframe(0.6F, -0.6F, 120L), new Keyframe(0.55F, -0.56F, 100L)};


    public void initialize() {
        throw null;
    }

    /**
     * Plain mutable holder; the constructor copies its three arguments unchanged.
     */
    static class Keyframe {
        float x;
        float y;
        long duration;

        public Keyframe(float x, float y, long duration) {
            this.x = x;
            this.y = y;
            this.duration = duration;
        }
    }
}
