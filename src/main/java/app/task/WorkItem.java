package app.task;

/** A unit of work that holds a shared slot while it runs; the holder's slot names the active item. */
public final class WorkItem {
    public boolean released;
    public WorkItem activeItem;
}
