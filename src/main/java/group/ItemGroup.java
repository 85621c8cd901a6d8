package group;

/**
 * A group of items with an optional timer and its state.
 */
public class ItemGroup {
    public static class State {
        public boolean done;
    }

    public boolean timerEnabled;
    public final State state = new State();
}
