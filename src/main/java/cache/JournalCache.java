package cache;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import okio.BufferedSink;
import okio.Okio;

/**
 * A size-bounded file cache in one folder with a journal of its removals; its clean-up runs as
 * MultiTaskRunnable case 3: trim to the size, then rewrite the journal once removals pile up.
 */
public final class JournalCache {
    public final File directory;
    public final File journalFile;
    public final long maxSize;
    public boolean initialized;
    public boolean closed;
    public boolean trimFailed;
    public boolean rebuildFailed;
    public int redundantOpCount;
    public BufferedSink journalWriter;

    public JournalCache(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.maxSize = maxSize;
        directory.mkdirs();
        journalWriter = Okio.buffer(Okio.appendingSink(journalFile));
        initialized = true;
    }

    private File[] entries() {
        File[] files = directory.listFiles(file -> !file.equals(journalFile));
        return files == null ? new File[0] : files;
    }

    /** Removes the least recently written files until the cache fits its size. */
    public synchronized void trimToSize() throws IOException {
        File[] files = entries();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            if (!files[i].delete()) {
                throw new IOException("failed to delete " + files[i]);
            }
            journalWriter.writeUtf8("REMOVE " + files[i].getName() + "\n");
            redundantOpCount++;
        }
        journalWriter.flush();
    }

    /** The journal is rewritten once it holds at least 2000 removals and more than it has entries. */
    public synchronized boolean needsRebuild() {
        return redundantOpCount >= 2000 && redundantOpCount >= entries().length;
    }

    /** Writes a fresh journal listing the files kept, then appends to it. */
    public synchronized void rebuildJournal() throws IOException {
        journalWriter.close();
        try (BufferedSink sink = Okio.buffer(Okio.sink(journalFile))) {
            for (File file : entries()) {
                sink.writeUtf8("CLEAN " + file.getName() + " " + file.length() + "\n");
            }
        }
        journalWriter = Okio.buffer(Okio.appendingSink(journalFile));
    }
}
