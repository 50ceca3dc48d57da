package ui;

/** What a store screen does once its prime gate lets the user through. */
public interface GatedAction {
    void refresh();
}
