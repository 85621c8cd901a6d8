package symbols;

/** One circuit symbol: its image and its label. */
public class SymbolItem {
    public int image;
    public String label;

    public SymbolItem(int image, String label) {
        this.image = image;
        this.label = label;
    }
}
