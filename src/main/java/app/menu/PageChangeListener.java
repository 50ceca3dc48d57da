package app.menu;

/** Told when a paged menu settles: its scroll finished, and which page is selected. */
public interface PageChangeListener {
    void onScrollFinished();

    void onPageSelected(int position);
}
