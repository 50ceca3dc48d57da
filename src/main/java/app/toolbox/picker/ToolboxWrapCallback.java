package app.toolbox.picker;

/** Implemented by an application that wraps the toolbox; the toolbox checks for it. */
public interface ToolboxWrapCallback {
}
