/*
 * Polls the showing windows for a component of a given type that passes a predicate, so a test can
 * wait for windows opened on the event thread.
 */
package veltaFen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

/** Test helper: waits up to ten seconds for a component in a showing window. */
public class Shown {
    public static <T extends Component> T await(Class<T> type, Predicate<T> test) throws InterruptedException {
        // The sleep sits in the update part, so a match on the first pass returns at once.
        for (int i = 0; i < 100; i++, Thread.sleep(100)) {
            for (Window window : Window.getWindows()) {
                // Windows that are hidden or disposed of are skipped.
                T found = window.isShowing() ? find(window, type, test) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Depth-first in child order: a match returns before its own children are searched, and any
     * other container is searched in turn.
     */
    static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
        for (Component child : container.getComponents()) {
            T found = type.isInstance(child) && test.test(type.cast(child)) ? type.cast(child)
                    : child instanceof Container ? find((Container) child, type, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
