// Stand-in host: the console's output sink; every line the host or the mod tells the player goes here.
package host;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public final class Out {
    private static PrintStream stream = System.out;
    private static List<String> capture;

    private Out() {}

    public static synchronized void println(String line) {
        if (capture != null) capture.add(line);
        stream.println(line);
    }

    /** Starts recording the printed lines (tests read them back with {@link #take}). */
    public static synchronized void record() { capture = new ArrayList<>(); }

    public static synchronized List<String> take() {
        List<String> lines = capture == null ? List.of() : capture;
        capture = new ArrayList<>();
        return lines;
    }
}
