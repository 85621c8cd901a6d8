package paper;

/** One graph paper: its title, its asset page and the asset PDF that the page exports. */
public class PaperItem {
    public String title;
    public String assetHtml;
    public String pdfFile;

    public PaperItem(String title, String assetHtml, String pdfFile) {
        this.title = title;
        this.assetHtml = assetHtml;
        this.pdfFile = pdfFile;
    }
}
