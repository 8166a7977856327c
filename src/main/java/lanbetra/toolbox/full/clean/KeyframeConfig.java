/*
 * Holds two static tables of Keyframe entries; each entry pairs a from value and a to value with a
 * duration in milliseconds.
 */
package lanbetra.toolbox.full.clean;

public class KeyframeConfig {
    /**
     * Primary entries swing between about ±3 and secondary ones between about ±0.8, each lasting
     * 100 to 120 ms.
     */
    private static Keyframe[] primaryKeyframes =
            new Keyframe[] { new Keyframe(-3.0f, 3.0f, 110),
                    new Keyframe(3.0f, -3.0f, 120),
                    new Keyframe(3.05f, -3.0f, 100) };

    private static Keyframe[] secondaryKeyframes =
            new Keyframe[] { new Keyframe(-0.8f, 0.8f, 110),
                    new Keyframe(0.6f, -0.6f, 120),
                    new Keyframe(0.55f, -0.56f, 100) };


    public void fail(){
        throw null;
    }
    static class Keyframe{

        float fromValue, toValue;
        long durationMs;

        public Keyframe(float from, float to, long duration) {
            fromValue = from;
            toValue = to;
            durationMs = duration;
        }
    }
}
