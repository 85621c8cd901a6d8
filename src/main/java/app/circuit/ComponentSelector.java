/*
 * Holds one of two states for a selector: a chosen Resistor, or a plain title and detail text.
 * setComponent turns enabled on and setTextValue turns it off, but neither clears the other
 * state's fields.
 */
package app.circuit;

import app.circuit2.Resistor;

public class ComponentSelector {

    private boolean enabled = true;
    private String title = "";

    private String detail = "";
    private Resistor component = null;

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public Resistor getComponent() {
        return component;
    }

    /**
     * Returns an empty string when no resistor is set.
     */
    public String getComponentRefName() {
        if (component != null) {
            return component.getRefName();
        }
        return "";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextValue(String title, String detail) {
        enabled = false;
        this.title = title;
        this.detail = detail;
    }

    public void setComponent(Resistor component) {
        enabled = true;
        this.component = component;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
