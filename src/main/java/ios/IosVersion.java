package ios;

/** One iOS release: its name and the year it came out. */
public class IosVersion {
    public final String name;
    public final String released;

    public IosVersion(String name, String released) {
        this.name = name;
        this.released = released;
    }
}
