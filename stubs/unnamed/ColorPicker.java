// Stand-in for the colour picker library's ColorPickerView (not served): only its wheel type is named.
package unnamed;

public class ColorPicker {
    public enum WheelType {
        FLOWER
    }
}
