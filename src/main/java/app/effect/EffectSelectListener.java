package app.effect;

import com.liveeffectlib.JalraRoItem;

/** Told which live effect the user picked. */
public interface EffectSelectListener {
    void onEffectSelected(JalraRoItem item);
}
