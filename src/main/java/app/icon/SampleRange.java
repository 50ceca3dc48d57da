/*
 * Records float samples into a fixed-size array and keeps the running minimum and maximum of every
 * value ever recorded. The first record call sets both bounds. The bounds only widen, even when a
 * slot is overwritten with a value inside the range.
 */
package app.icon;

public final class SampleRange {
    public final float[] samples;
    public float minValue = 0.0F;
    public float maxValue = 0.0F;
    private boolean hasRecorded = false;

    /**
     * Slots not yet recorded hold 0.0F, and range() is 0 until the first record.
     */
    public SampleRange(int size) {
        this.samples = new float[size];
    }

    public final float range() {
        return this.maxValue - this.minValue;
    }

    /**
     * Scans the whole array, including unrecorded slots at 0.0F, so a threshold at or below zero
     * counts them too.
     */
    public final int countAtLeast(float threshold) {
        int count = 0;

        for (int i = 0; i < this.samples.length; ++i) {
            if (this.samples[i] >= threshold) {
                count = count + 1;
            }
        }

        return count;
    }

    /**
     * The index must lie in [0, size), otherwise the array store throws; overwriting a slot never
     * narrows minValue or maxValue.
     */
    public final void record(float value, int index) {
        // The first recorded value initialises both bounds.
        if (!this.hasRecorded) {
            this.hasRecorded = true;
            this.minValue = value;
            this.maxValue = value;
        }

        if (value < this.minValue) {
            this.minValue = value;
        }

        if (value > this.maxValue) {
            this.maxValue = value;
        }

        this.samples[index] = value;
    }
}
