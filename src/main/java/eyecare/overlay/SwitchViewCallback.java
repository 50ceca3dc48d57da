package eyecare.overlay;

/** The screen that a settings SwitchView row reports its clicks to (the eye-protection settings). */
public interface SwitchViewCallback {
}
