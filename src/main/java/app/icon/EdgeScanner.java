/*
 * Accumulates samples over a square of side size. addSample tracks the most opaque color seen,
 * records capped distance ratios into four SampleRange buffers indexed by position, and keeps the
 * sample value found at nine evenly spaced positions. isUniform and isBalanced read only those
 * nine checkpoints, so every checkpoint position must be sampled first, because any position never
 * hit stays 0.
 */
package app.icon;

import android.graphics.Color;

public final class EdgeScanner
{
    public final int size;

    public final SampleRange topRight, topLeft, bottomLeft, bottomRight;
    public final int[] checkpoints;

    /**
     * Replaced only by a strictly higher alpha, so the first color at the top alpha wins ties.
     */
    public int bestColor = Color.TRANSPARENT;
    /**
     * Holds the last color seen with alpha of at least 240, not the most opaque one.
     */
    public int bestOpaque = Color.TRANSPARENT;

    public EdgeScanner(int _size)
    {
        size = _size;
        topRight = new SampleRange(size);
        topLeft = new SampleRange(size);
        bottomLeft = new SampleRange(size);
        bottomRight = new SampleRange(size);
        checkpoints =  new int[9];

        // isBalanced needs an odd length so that walking from both ends meets at a single middle
        // index.
        if(checkpoints.length % 2 != 1)
        {
            throw new IllegalStateException("Checkpointresults must have odd size");
        }
    }

    public final void addSample(int color, int sampleA, int sampleB, boolean flipped)
    {
        if(Color.alpha(bestColor) < Color.alpha(color))
        {
            bestColor = color;
        }
        if(Color.alpha(color) >= 240)
        {
            bestOpaque = color;
        }

        // Radii are scaled from a 192-unit reference. For size 192 they are maxDisL 76, imageR 64
        // and maxDisR 88.
        float maxDisL = 152.0f*(float)size / 192.0f / 2.0f;
        float imageR = 128.0f*(float)size / 192.0f / 2.0f;
        float maxDisR = 176.0f*(float)size / 192.0f / 2.0f;

        float centerDistSampleL = Math.abs(((float)size / 2.0f) - sampleA); // distance from image center
        float centerDistSampleR = Math.abs(((float)size / 2.0f) - sampleB);

        int sampleL = flipped ? sampleB : sampleA;
        int sampleR = flipped ? sampleA : sampleB;

        // Checkpoint positions are size*(i+1)/10 with integer division. For size 100 they are 10,
        // 20, ..., 90, and each stores the sampleR seen at that sampleL.
        for(int i = 0; i < checkpoints.length; ++i)
        {
            if(sampleL == (size * (i+1)) / (checkpoints.length+1))
                checkpoints[i] = sampleR;
        }

        SampleRange finalTopRight = topRight;
        SampleRange finalTopLeft = topLeft;
        SampleRange finalBottomLeft = bottomLeft;
        SampleRange finalBottomRight = bottomRight;
        // Both distances are absolute values, so this is true only for a sample exactly at the
        // center, which cannot happen when size is odd.
        if(centerDistSampleL <= 0.0 || centerDistSampleR <= 0.0)
        {
            finalTopRight.samples[sampleL] = 1.8f;
            finalTopLeft.samples[sampleL] = 1.8f;
            finalBottomLeft.samples[sampleL] = 1.8f;
            finalBottomRight.samples[sampleL] = 1.8f;
        }
        else {
            // Example with size 192 and both samples 0: both distances are 96 and cornerDist is
            // about 135.8. The ranges then get 0.648, 0.792, 0.667 and 0.667.
            float cornerDist = (float)Math.sqrt(
                    centerDistSampleR*centerDistSampleR + centerDistSampleL*centerDistSampleL);
            finalTopRight.record(Math.min(1.0f, maxDisR/cornerDist), sampleL);
            finalTopLeft.record(Math.min(1.0f, Math.min(maxDisL/centerDistSampleR, maxDisL/centerDistSampleL)), sampleL);
            finalBottomLeft.record(Math.min(1.0f, Math.min(imageR/centerDistSampleL, maxDisR/centerDistSampleR)), sampleL);
            finalBottomRight.record(Math.min(1.0f, Math.min(maxDisR/centerDistSampleL, imageR/centerDistSampleR)), sampleL);
        }
    }

    public static boolean isUniform(EdgeScanner edgeS)
    {
        // Tolerance grows with the image, one unit per 32 pixels with a minimum of 1. Size 64
        // gives 2.
        int delta = Math.max(1, edgeS.size / 32);
        int sample = 0;
        for(int i = 0; i < edgeS.checkpoints.length; ++i)
        {
            if(i == 0)
                sample = edgeS.checkpoints[i];

            // At i == 0 the sample is the checkpoint itself, so the first comparison always
            // passes. After that, each neighbouring pair may differ by at most delta.
            if(Math.abs(edgeS.checkpoints[i] - sample) > delta)
            {
                return false;
            }

            sample = edgeS.checkpoints[i];
        }

        return true;
    }
    public static boolean isBalanced(EdgeScanner edgeS, boolean inverted)
    {
        int delta = Math.max(1, edgeS.size / 32);

        int sampleA = inverted ? edgeS.size : 0;
        int sampleB = inverted ? edgeS.size : 0;

        // Walks inward from both ends at once: for nine checkpoints, i runs 0 to 4 and other runs
        // 8 down to 4. Without inversion, values must rise toward the middle from a start of 0.
        // With inversion, they must fall from a start of size.
        for(int i = 0; i < (edgeS.checkpoints.length/2)+1; ++i)
        {
            int other = edgeS.checkpoints.length - 1 - i;
            if(inverted)
            {
                if(edgeS.checkpoints[i] > sampleA || edgeS.checkpoints[other] > sampleB)
                {
                    return false;
                }
            }
            else
            {
                if(edgeS.checkpoints[i] < sampleA || edgeS.checkpoints[other] < sampleB)
                {
                    return false;
                }
            }

            // Equality is rejected except at the middle, where i equals other, so every step
            // outside the middle must be strict.
            if(i != edgeS.checkpoints.length/2 && (edgeS.checkpoints[i] == sampleA || edgeS.checkpoints[other] == sampleB))
            {
                return false;
            }

            sampleA = edgeS.checkpoints[i];
            sampleB = edgeS.checkpoints[other];

            // The allowed gap between mirrored checkpoints shrinks toward the center: 9*delta at i
            // 0 down to 5*delta at i 4.
            if(Math.abs(sampleA - sampleB) > (edgeS.checkpoints.length-i) * delta)
            {
                return false;
            }
        }

        return true;
    }

}
