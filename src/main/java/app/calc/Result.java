/*
 * Mutable holder that CipherUtils.fetchName writes into and callers read back with getText;
 * TutorialData.applyResult also uses flag to carry a pass or fail outcome. A new instance holds
 * empty text and false.
 */
package app.calc;

//container for checking result
public class Result {
    String text;
    boolean flag;

    public Result() {
        text = "";
        flag = false;
    }

    public String getText() {
        return this.text;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
